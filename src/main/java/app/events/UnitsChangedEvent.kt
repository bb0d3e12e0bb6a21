package app.events

/** Posted on the EventBus after a weight, height or length unit was changed in the settings. */
class UnitsChangedEvent
