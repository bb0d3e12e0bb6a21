package app.event

/** Posted on the EventBus to ask every open activity to recreate itself (BaseActivity). */
class RecreationRequestedEvent
