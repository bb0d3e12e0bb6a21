/*
 * An immutable log event made of a time range, schedule info, a session id and a list of LogBatch
 * extensions. toBytes passes the whole event to ProtoEncoder. The builder starts with a null time
 * range and null schedule info, an empty session id and an empty extension list.
 */
package telemetry.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import encoding.ProtoEncoder;

public final class LogEvent {
    private final TimeRange timeRange;
    private final List extensions;
    private final ScheduleInfo scheduleInfo;
    private final String sessionId;

    LogEvent(
            TimeRange timeRange,
            List extensions,
            ScheduleInfo scheduleInfo,
            String sessionId) {
        this.timeRange = timeRange;
        this.extensions = extensions;
        this.scheduleInfo = scheduleInfo;
        this.sessionId = sessionId;
    }

    public static LogEventBuilder builder() {
        return new LogEventBuilder();
    }

    private static final LogEvent DEFAULT = new LogEventBuilder().build();

    public String getSessionId() {
        return sessionId;
    }

    public ScheduleInfo getScheduleInfo() {
        return scheduleInfo;
    }
    public List getExtensions() {
        return extensions;
    }
    public TimeRange getTimeRange() {
        return timeRange;
    }

    /**
     * Encodes again on every call; the bytes are not kept.
     */
    public byte[] toBytes() {
        return ProtoEncoder.encode(this);
    }



    public static final class LogEventBuilder {
        private TimeRange timeRange = null;
        private List extensions = new ArrayList<>();
        private ScheduleInfo scheduleInfo = null;
        private String sessionId = "";

        LogEventBuilder() {
        }

        /**
         * Appends to the builder's own list in call order, keeping duplicates.
         */
        public LogEventBuilder addExtension(LogBatch extension){
            extensions.add(extension);
            return this;
        }

        public LogEventBuilder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        /**
         * The extensions list is wrapped, not copied, so extensions added to this builder after
         * build() also appear in events it already built.
         */
        public LogEvent build() {
            return new LogEvent(
                    this.timeRange,
                    Collections.unmodifiableList(this.extensions),
                    this.scheduleInfo,
                    this.sessionId
            );
        }

        public LogEventBuilder setScheduleInfo(ScheduleInfo scheduleInfo) {
            this.scheduleInfo = scheduleInfo;
            return this;
        }

        public LogEventBuilder setTimeRange(TimeRange timeRange) {
            this.timeRange = timeRange;
            return this;
        }
    }
}
