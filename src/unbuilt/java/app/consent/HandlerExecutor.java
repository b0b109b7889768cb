/*
 * Executor that runs each task by posting it to the given Handler, so tasks run on that handler's
 * thread in the order they were posted.
 */
package app.consent;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final int mode;
    public final Handler handler;

    public HandlerExecutor(final Handler handler, final int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void execute(final Runnable task) {
        // Mode selects no different behaviour; every value posts the task.
        switch (mode) {
            default:
                this.handler.post(task);
                break;
            case 0:
                this.handler.post(task);
                break;
        }
    }
}
