/*
 * A single callback that receives the new Pro state as a boolean.
 */
package callback;

/** Told when the Pro purchase is found (restored or verified). */
public interface MusicStateListener {
    void onProStateChanged(boolean isPurchased);
}
