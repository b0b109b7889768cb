package app.async.tasks;

import app.events.UpdateEvent;
import app.values.ValueProvider;

/**
 * Holds a mutable string value. onUpdate ignores events, and the no-arg constructor leaves value
 * null.
 */
public final class NamedValue implements ValueProvider {
    public String value;
    public static NamedValue defaultInstance;

    public NamedValue(String str) {
        this.value = str;
    }

    @Override
    public void onUpdate(UpdateEvent updateEvent) {
    }

    @Override
    public String getValue() {
        return this.value;
    }

    public NamedValue() {
    }
}
