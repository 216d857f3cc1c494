package com.template.lib.common.threadpool.queue;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Helper class to run code on certain threads and wait for it to complete.
 */
public final class BlockingRunnable implements Runnable {

    private final Runnable mTask;
    private boolean mDone;

    /**
     * Create a BlockingRunnable object wrapper for specified one.
     *
     * @param task The runnable task that will be posted on desired thread.
     */
    public BlockingRunnable(Runnable task) {
        this.mTask = task;
    }

    @Override
    public void run() {
        try {
            mTask.run();
        } finally {
            // Set in finally so that waiters are released even when the task throws.
            synchronized (this) {
                mDone = true;
                notifyAll();
            }
        }
    }

    /**
     * Posts the wrapper runnable in the the desired handler thread and waits
     * for it to complete.
     *
     * @param handler        a handler running in desired thread
     * @param maxWaitingTime maximum amount of milliseconds to wait for the task
     *                       completion. Use '0' to wait the task to complete without any
     *                       timeout.
     * @return true if the task completed
     */
    public boolean postAndWait(Handler handler, long maxWaitingTime) {
        // If the post fails, the task will never run, so return at once instead of waiting.
        if (!handler.post(this)) return false;
        synchronized (this) {
            if (maxWaitingTime <= 0) {
                while (!mDone) {
                    try {
                        // Interrupts are swallowed and the interrupt flag is not restored; the
                        // loop keeps waiting until the task is done.
                        wait();
                    } catch (InterruptedException e) {
                    }
                }
            } else {
                // Uses uptime, which does not count deep sleep, so the deadline is unaffected by
                // wall-clock changes. Example: a 500 ms limit with 200 ms already gone leaves 300
                // ms to wait.
                final long endTime = SystemClock.uptimeMillis() + maxWaitingTime;
                while (!mDone) {
                    final long waitingTime = endTime - SystemClock.uptimeMillis();
                    if (waitingTime <= 0) return false;
                    try {
                        wait(waitingTime);
                    } catch (InterruptedException e) {
                    }
                }
            }
            return true;
        }
    }
}
