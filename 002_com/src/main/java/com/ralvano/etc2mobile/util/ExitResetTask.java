/*
 * Runs two seconds after the first back press, clearing the pending-exit flag and hiding the toast
 * so the next press starts over.
 */
package com.ralvano.etc2mobile.util;

class ExitResetTask implements Runnable {
    final DoubleClickExit doubleClickExit;

    @Override
    public void run() {
        this.doubleClickExit.exitPending = false;
        if (this.doubleClickExit.toast != null) {
            this.doubleClickExit.toast.cancel();
        }
    }

    ExitResetTask(DoubleClickExit doubleClickExit) {
        this.doubleClickExit = doubleClickExit;
    }
}
