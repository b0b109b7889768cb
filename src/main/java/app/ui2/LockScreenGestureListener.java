/*
 * Records where a touch goes down and, when it lifts, unlocks if the finger travelled further than
 * the system's touch slop.
 */
package app.ui2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.consent.TaskRunnable;
import com.lorvevo.panel.dordavo.Activity.LockScreenActivity;

/** The lock screen's touch listener: a swipe further than the touch slop unlocks and closes it. */
public final class LockScreenGestureListener implements View.OnTouchListener {
    public final Context context;
    public final LockScreenActivity activity;
    public float downX;
    public float downY;

    public LockScreenGestureListener(Context context, LockScreenActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(context).getScaledTouchSlop()) {
            new TaskRunnable(this, 4).run();
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture's
        // events coming here.
        return true;
    }
}
