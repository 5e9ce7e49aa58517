/*
 * Base for runnable tasks that are cancelled through the atomic cancelRequested flag. Subclasses
 * poll isCancelled while they work and set done when they finish.
 */
package com.alverio.client;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractTask implements Runnable {
    protected final AtomicBoolean cancelRequested = new AtomicBoolean();
    protected boolean cancelHandled;
    protected boolean done;

    protected abstract void onCancel();

    public boolean isDone() {
        return isCancelled() || done;
    }

    public boolean isCancelled() {
        boolean cancelRequested = this.cancelRequested.get();
        // Double-checked under the lock so that onCancel runs at most once, and only if the task
        // has not finished.
        if (cancelRequested && !this.cancelHandled) {
            synchronized (this) {
                if (!this.cancelHandled) {
                    this.cancelHandled = true;
                    if (!done && this.cancelRequested.get()) {
                        onCancel();
                    }
                }
            }
        }

        return cancelRequested;
    }
}
