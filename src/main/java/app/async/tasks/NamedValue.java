package app.async.tasks;

/**
 * Holds a mutable string value. The no-arg constructor leaves value null.
 */
public final class NamedValue {
    public String value;
    public static NamedValue defaultInstance;

    public NamedValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public NamedValue() {
    }
}
