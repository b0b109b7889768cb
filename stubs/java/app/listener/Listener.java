package app.listener;

import app.async.tasks.NamedValue;

/**
 * Stand-in for the consent SDK's form-dismissed / request-failure listener (the SDK is not
 * served): formError is null when there is no error.
 */
public interface Listener {
    void onFormDismissed(NamedValue formError);
}
