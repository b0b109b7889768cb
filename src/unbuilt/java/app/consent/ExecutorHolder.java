/*
 * Wraps a BackgroundExecutor so that it can be passed on as a plain Executor.
 */
package app.consent;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public final Executor executor;

    public ExecutorHolder(BackgroundExecutor executor) {
        this.executor = executor;
    }
}
