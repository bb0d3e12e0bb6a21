/*
 * An immutable record of how many events were dropped and for what reason, created through
 * DroppedEventBuilder. The builder starts at a count of 0 and REASON_UNKNOWN, so an untouched
 * builder yields exactly that pair. DropReason exposes a fixed number for each reason through
 * ProtoEnum.getNumber.
 */
package telemetry.event;

import proto.ProtoEnum;

public final class DroppedEvent {
    private final long eventsDropped;
    private final DropReason reason;

    DroppedEvent(long eventsDropped, DropReason reason) {
        this.eventsDropped = eventsDropped;
        this.reason = reason;
    }

    public static DroppedEventBuilder builder() {
        return new DroppedEventBuilder();
    }

    /**
     * Built from an untouched builder, so it holds 0 dropped events and REASON_UNKNOWN.
     */
    private static final DroppedEvent DEFAULT = new DroppedEventBuilder().build();

    public long getEventsDropped() {
        return eventsDropped;
    }

    public DropReason getReason() {
        return reason;
    }



    public static final class DroppedEventBuilder {
        private long eventsDropped = 0L;
        private DropReason reason = DropReason.REASON_UNKNOWN;

        DroppedEventBuilder() {
        }

        public DroppedEvent build() {
            return new DroppedEvent(
                    this.eventsDropped,
                    this.reason);
        }

        /**
         * No range check is made, so any long, including a negative one, is stored.
         */
        public DroppedEventBuilder setEventsDropped(long eventsDropped) {
            this.eventsDropped = eventsDropped;
            return this;
        }

        public DroppedEventBuilder setReason(DropReason reason) {
            this.reason = reason;
            return this;
        }
    }
    public enum DropReason implements ProtoEnum {
        /**
         * Numbers are stored explicitly rather than taken from ordinal(), so reordering the
         * constants keeps getNumber stable. REASON_UNKNOWN is 0.
         */
        REASON_UNKNOWN(0),
        MESSAGE_TOO_OLD(1),
        CACHE_FULL(2),
        PAYLOAD_TOO_BIG(3),
        MAX_RETRIES_REACHED(4),
        INVALID_PAYLOD(5),
        SERVER_ERROR(6),
        ;

        private final int value;

        DropReason(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return this.value;
        }
    }
}
