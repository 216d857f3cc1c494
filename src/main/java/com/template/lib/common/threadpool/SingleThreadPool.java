/*
 * Lazily created singleton that runs tasks one at a time on a single background-priority thread.
 * init() must run before any other call; until then execute does nothing and the submit methods
 * return null. Runnables passed to execute and submit(Runnable) are recorded in runnableList so
 * that clear() can pull them out of the queue. Callables and FutureTasks are not recorded, so
 * clear() leaves them queued.
 */
package com.template.lib.common.threadpool;

import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理
 */
public class SingleThreadPool {
    private static SingleThreadPool instance;
    private SingleThreadPool() {
    }
    /**
     * Double-checked creation. The unsynchronized first check avoids taking the lock once the
     * instance exists.
     */
    public static SingleThreadPool getInstance() {
        if (instance == null) {
            synchronized (SingleThreadPool.class) {
                if (instance == null) {
                    instance = new SingleThreadPool();
                }
            }
        }
        return instance;
    }

    private ThreadPoolExecutor poolExecutor;
    private final int CORE_POOL_SIZE = 1;
    private final int MAX_POOL_SIZE = 1;
    private final long KEEP_ALIVE_TIME = 3L;
    private TimeUnit timeUnit = TimeUnit.MINUTES;

    //记录提交过的任务，供 clear() 移除
    private List<Runnable> runnableList = new ArrayList<>();

    /**
     * Repeated calls are ignored once the executor exists, so the first call's configuration
     * stays.
     */
    public void init(){
        if(poolExecutor!=null)
            return;

        PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND);
        // Core and max are both 1, so tasks run strictly in queue order. The queue holds up to 500
        // waiting tasks. Because the core thread is never allowed to time out, the three-minute
        // keep-alive never reclaims this thread.
        poolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, timeUnit, new LinkedBlockingDeque<>(500), priorityThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy()
        {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                try {
                    if (!e.isShutdown()) {
                        e.getQueue().poll();
                        e.execute(r);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });

        //设置是否允许回收核心线程
        poolExecutor.allowCoreThreadTimeOut(false);

    }


    public void execute(Runnable runnable) {
        if(poolExecutor==null)return;
        poolExecutor.execute(runnable);
        // Records the task only after it has been handed to the executor. Entries no longer
        // waiting in the queue are dropped first, so the list stays bounded by the queue.
        synchronized (runnableList) {
            runnableList.retainAll(poolExecutor.getQueue());
            runnableList.add(runnable);
        }
    }

    public Future submit(Runnable runnable) {
        if(poolExecutor==null)return null;
        // The task is recorded before it is handed to the executor. This is the reverse of
        // execute's order.
        synchronized (runnableList) {
            runnableList.retainAll(poolExecutor.getQueue());
            runnableList.add(runnable);
        }
        return poolExecutor.submit(runnable);
    }

    public Future submit(Callable callable) {
        if(poolExecutor==null)return null;
        return poolExecutor.submit(callable);
    }

    public Future submit(FutureTask futureTask) {
        if(poolExecutor==null)return null;
        return poolExecutor.submit(futureTask);
    }

    /**
     * Only affects a task still waiting in the queue. A task that is already running is not
     * stopped.
     */
    public void remove(Runnable runnable){
        if(poolExecutor==null)return;
        poolExecutor.remove(runnable);
    }

    /**
     * Holding the list lock blocks execute and submit from changing runnableList while it is
     * iterated.
     */
    public void clear(){
        if(poolExecutor==null)return;
        synchronized (runnableList) {
            for (Runnable runnable : runnableList) {
                poolExecutor.remove(runnable);
            }
        }
    }

}
