package app.consent;

/** Stand-in for the consent SDK's singleton holder (the SDK is not served). */
public final class SingletonProvider {
    public final Object instance;

    public SingletonProvider(Object instance) {
        this.instance = instance;
    }

    public Object get() {
        return instance;
    }
}
