/*
 * Creates threads that set their own android.os.Process priority and then run the task. With
 * priority 10 the threads are named priority-10-1, priority-10-2 and so on.
 */
package com.template.lib.common.threadpool;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes threads that run at the given android.os.Process thread priority.
 */
public class PriorityThreadFactory implements ThreadFactory {
    private final int priority;
    private final AtomicInteger count = new AtomicInteger();

    public PriorityThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                // setThreadPriority acts on the calling thread, so it has to run inside the new
                // thread rather than in newThread.
                Process.setThreadPriority(priority);
                runnable.run();
            }
        }, "priority-" + priority + "-" + count.incrementAndGet());
    }
}
