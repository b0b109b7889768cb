package app.consent;


import java.util.ArrayList;
import java.util.List;

/** Stand-in for the consent SDK's debug-settings builder (the SDK is not served). */
public final class TestDeviceBuilder {
    public final Object context;
    public final int kind;
    public final List<String> testDeviceIds = new ArrayList<>();

    public TestDeviceBuilder(Object context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public ConsentDebugSettings build() {
        return new ConsentDebugSettings(testDeviceIds);
    }
}
