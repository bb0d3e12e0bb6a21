package app.event

/** Posted on the EventBus to ask every open BaseActivity to recreate itself. */
class RecreationRequestedEvent
