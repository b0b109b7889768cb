package app.listeners;

/** Stand-in for the consent SDK's info-update success listener (the SDK is not served). */
public interface LoadListener {
    void clearPendingFlag();
}
