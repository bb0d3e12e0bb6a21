/*
 * An immutable pair of long start and end values, created through TimeRangeBuilder. Both values
 * default to 0, so an untouched builder gives the range 0 to 0.
 */
package telemetry.event;

public final class TimeRange {
    private final long startMillis;
    private final long endMillis;

    TimeRange(
            long startMillis,
            long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public static TimeRangeBuilder builder() {
        return new TimeRangeBuilder();
    }

    private static final TimeRange DEFAULT = new TimeRangeBuilder().build();

    public long getEndMillis() {
        return endMillis;
    }

    public long getStartMillis() {
        return startMillis;
    }


    public static final class TimeRangeBuilder {
        private long startMillis = 0L;
        private long endMillis = 0L;

        TimeRangeBuilder() {
        }

        /**
         * No check ties the two values together, so an end before the start is built as given.
         */
        public TimeRange build() {
            return new TimeRange(
                    this.startMillis,
                    this.endMillis);
        }

        public TimeRangeBuilder setEndMillis(long endMillis) {
            this.endMillis = endMillis;
            return this;
        }

        /**
         * Accepts any long and returns the same builder, so setters can be chained in any order.
         */
        public TimeRangeBuilder setStartMillis(long startMillis) {
            this.startMillis = startMillis;
            return this;
        }
    }
}
