/*
 * A named list of items, created through LogBatchBuilder, whose defaults are an empty name and an
 * empty list.
 */
package telemetry.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogBatch {

    private final String name;
    private final List items;

    LogBatch(
            String name,
            List items) {
        this.name = name;
        this.items = items;
    }

    public static LogBatchBuilder builder() {
        return new LogBatchBuilder();
    }

    private static final LogBatch DEFAULT = new LogBatchBuilder().build();

    public List getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public static final class LogBatchBuilder {
        private String name = "";
        private List items= new ArrayList<>();

        LogBatchBuilder() {
        }

        public LogBatch build() {
            // unmodifiableList wraps the list without copying it, so later changes to a list
            // passed to setItems still show in the built batch. A null list throws
            // NullPointerException here.
            return new LogBatch(
                    this.name,
                    Collections.unmodifiableList(this.items));
        }

        public LogBatchBuilder setItems(List items) {
            this.items = items;
            return this;
        }

        public LogBatchBuilder setName(String name) {
            this.name = name;
            return this;
        }
    }
}
