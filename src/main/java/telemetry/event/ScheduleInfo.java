/*
 * Wraps one TimeWindow. The builder leaves the window null unless setWindow is called, so
 * getWindow can return null.
 */
package telemetry.event;

public final class ScheduleInfo {
    private final TimeWindow window;

    ScheduleInfo(
            TimeWindow window) {
        this.window = window;
    }

    public static ScheduleInfoBuilder builder() {
        return new ScheduleInfoBuilder();
    }

    /**
     * Built from an untouched builder, so its window is null.
     */
    private static final ScheduleInfo DEFAULT = new ScheduleInfoBuilder().build();

    public TimeWindow getWindow() {
        return window;
    }



    public static final class ScheduleInfoBuilder {
        private TimeWindow window = null;

        ScheduleInfoBuilder() {
        }

        public ScheduleInfo build() {
            return new ScheduleInfo(
                    this.window);
        }

        public ScheduleInfoBuilder setWindow(TimeWindow window) {
            this.window = window;
            return this;
        }
    }
}
