package app.consent;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the consent SDK's form loader (the SDK is not served): its form is a plain local
 * dialog, so one is always available; nothing is ever loading.
 */
public final class ConsentFormLoader {
    public final AtomicReference<Object> loadingForm = new AtomicReference<>();
    public final AtomicReference<ConsentForm> availableForm = new AtomicReference<>(new ConsentForm());
    public final Executor executor;

    public ConsentFormLoader(Executor executor) {
        this.executor = executor;
    }
}
