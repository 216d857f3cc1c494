package com.template.lib.common.threadpool.queue;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * @desc 队列配置类
 */
public final class ThreadConfig {

    /**
     * Variable for generating new thread ids for every thread created.
     */
    private static final AtomicInteger THREAD_ID_GENERATOR = new AtomicInteger(1);

    /**
     * Return new thread unique identificator.
     *
     * @return The ID for new thread.
     */
    public static int getUniqueThreadId() {
        return THREAD_ID_GENERATOR.getAndIncrement();
    }
}
