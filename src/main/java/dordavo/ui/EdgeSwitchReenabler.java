/*
 * A Runnable that, when run, re-enables the edge switch and its row on the DordaVoFragment held as
 * target.
 */
package dordavo.ui;

import dordavo.ui.DordaVoFragment;

/**
 * Delayed work posted to the main looper; kind picks the target type. Kind 3 gives the edge
 * fragment back its switch and row, which EdgeSwitchListener disables for 5 s after enabling.
 */
public final class EdgeSwitchReenabler implements Runnable {
    public final int kind;
    public final Object target;

    public EdgeSwitchReenabler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // target must be a DordaVoFragment, or this cast throws ClassCastException.
        DordaVoFragment fragment = (DordaVoFragment) target;
        fragment.enableDordaVoItem.setEnabled(true);
        fragment.edgeSwitch.setEnabled(true);
    }
}
