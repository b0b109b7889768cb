package app.consent;

import android.app.KeyguardManager;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.lorvevo.panel.dordavo.Activity.LockScreenActivity;

/**
 * One Runnable type for many unrelated actions. taskType selects the branch, and target is cast to
 * whatever that branch expects. Only the lock screen's kinds 3 and 4 are built; the library kinds
 * are kept in src/unbuilt.
 */
public final class TaskRunnable implements Runnable {
    public final int taskType;
    public final Object target;

    public TaskRunnable(final Object target, final int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            // The animations start and the views are set to GONE before finish(). The hiding
            // is skipped for any view that is null.
            case 4:
                final app.ui2.LockScreenGestureListener lockScreenGestureListener = (app.ui2.LockScreenGestureListener) this.target;
                final LockScreenActivity activity = lockScreenGestureListener.activity;

                activity.timeLayout.startAnimation(activity.scaleAnimation);
                activity.unlockText.startAnimation(activity.scaleAnimation);
                // On API 26 and later, the keyguard manager is used when one exists. Older
                // versions add FLAG_DISMISS_KEYGUARD to the window instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    final KeyguardManager keyguardManager = activity.keyguardManager;
                    if (keyguardManager != null) {
                        keyguardManager.requestDismissKeyguard(activity, null);
                    }
                } else {
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                }
                if (activity.dateText != null) {
                    activity.dateText.setVisibility(View.GONE);
                }
                if (activity.timeText != null) {
                    activity.timeText.setVisibility(View.GONE);
                }
                if (activity.unlockText != null) {
                    activity.unlockText.setVisibility(View.GONE);
                }
                activity.finish();
                break;
            case 3:
                ((LockScreenActivity) this.target).finish();
                break;
        }
    }
}
