/*
 * Animates the view's layout width rather than a drawn transform, so the surrounding layout
 * reflows as the view grows or shrinks.
 */
package app.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Grows or shrinks view's width from startSize to endSize: the popup opening to its text and closing. */
public final class EdgeTranslateAnimation extends Animation {
    public final int kind;
    /**
     * view, startSize and endSize have to be set before the animation starts.
     */
    public View view;
    public int startSize;
    public int endSize;

    public EdgeTranslateAnimation(int kind) {
        this.kind = kind;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The width moves linearly between the sizes. From 100 to 400, at interpolatedTime 0.5 the
        // width is 250, and requestLayout applies it.
        view.getLayoutParams().width = (int) (startSize + (endSize - startSize) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
