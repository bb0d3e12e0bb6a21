/*
 * An immutable pair of long start and end values, used as the window inside ScheduleInfo and
 * created through TimeWindowBuilder. Both values default to 0 until their setters are called.
 */
package telemetry.event;

public final class TimeWindow {
    private final long startMillis;
    private final long endMillis;

    TimeWindow(
            long startMillis,
            long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public static TimeWindowBuilder builder() {
        return new TimeWindowBuilder();
    }

    private static final TimeWindow DEFAULT = new TimeWindowBuilder().build();

    public long getStartMillis() {
        return startMillis;
    }

    public long getEndMillis() {
        return endMillis;
    }



    public static final class TimeWindowBuilder {
        private long startMillis = 0L;
        private long endMillis = 0L;

        TimeWindowBuilder() {
        }

        /**
         * The values are passed through unchecked, so a window whose end precedes its start is
         * accepted.
         */
        public TimeWindow build() {
            return new TimeWindow(
                    this.startMillis,
                    this.endMillis);
        }

        /**
         * Returns this same builder, so calls can be chained, and the last call for a field wins.
         */
        public TimeWindowBuilder setStartMillis(long startMillis) {
            this.startMillis = startMillis;
            return this;
        }

        public TimeWindowBuilder setEndMillis(long endMillis) {
            this.endMillis = endMillis;
            return this;
        }
    }
}
