package events

/** Posted on the EventBus after a purchase or a restore, so premium-gated screens read the status again. */
class PurchaseUpdatedEvent
