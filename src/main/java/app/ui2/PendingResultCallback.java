/*
 * One method, called when the held-back screen may finally start.
 */
package app.ui2;

/** Starts the screen the splash holds back once it may open. */
public interface PendingResultCallback {
    void startPendingActivity();
}
