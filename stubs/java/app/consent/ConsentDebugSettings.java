package app.consent;

import java.util.List;

/**
 * Stand-in for the consent SDK's debug settings (the SDK is not served): the test device ids a
 * request carries; without a server they change nothing.
 */
public final class ConsentDebugSettings {
    public final List<String> testDeviceIds;

    public ConsentDebugSettings(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
