/*
 * Runs background work on three executors held by one lazily created, process-wide instance.
 * Scheduled work goes to a pool that schedule and scheduleWithFixedDelay rebuild whenever it is
 * null or shut down, with 3 threads instead of the first 5. So shutdownSchedule followed by a new
 * schedule call starts a fresh pool. Plain tasks go to a 3-thread pool and urgent ones to a
 * 2-thread pool. These two are never rebuilt, and a task sent to one after shutdown is dropped
 * without a log line. Exceptions from submitting, such as a null task, are caught and passed to
 * LogUtil.e.
 */
package com.zalnonor.common.utils;

import android.os.Process;
import android.support.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadManager {

    /**
     * Set once by getThreadManagerInstance, whose synchronization makes concurrent first calls
     * share one instance.
     */
    private static ThreadManager           threadManager             = null;
    private ScheduledExecutorService       scheduledExecutorService  = null;

    //低优先级线程池
    private ExecutorService                executorService           = null;

    //高优先级线程池
    private ExecutorService                highPriorityExecutorService  = null;

    private ThreadManager() {
        // Both background pools use PriorityThreadFactory, so their threads run at Android
        // background priority.
        scheduledExecutorService = Executors.newScheduledThreadPool(5,
                new PriorityThreadFactory("scheduledThreadPoll", Process.THREAD_PRIORITY_BACKGROUND));
        
        executorService = Executors.newFixedThreadPool(3, new PriorityThreadFactory("threadPool",
                Process.THREAD_PRIORITY_BACKGROUND));

        // 初始化高优先级线程池
        highPriorityExecutorService = Executors.newFixedThreadPool(2);
    }

    public static synchronized ThreadManager getThreadManagerInstance() {
        if (threadManager == null) {
            threadManager = new ThreadManager();
        }
        return threadManager;
    }

    public void schedule(Runnable command, long delay, TimeUnit unit) {
        try {
            // After shutdownSchedule the old pool is left to drain, and a new 3-thread pool takes
            // the new work.
            if (scheduledExecutorService == null || scheduledExecutorService.isShutdown()) {
                scheduledExecutorService = Executors.newScheduledThreadPool(3,
                        new PriorityThreadFactory("scheduledThreadPoll", Process.THREAD_PRIORITY_BACKGROUND));
            }
            scheduledExecutorService.schedule(command, delay, unit);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    public void scheduleWithFixedDelay(Runnable command, long delay, TimeUnit unit) {
        try {
            if (scheduledExecutorService == null || scheduledExecutorService.isShutdown()) {
                scheduledExecutorService = Executors.newScheduledThreadPool(3,
                        new PriorityThreadFactory("scheduledThreadPoll", Process.THREAD_PRIORITY_BACKGROUND));
            }

            // The first run always waits 5 of the caller's units. With delay 10 and SECONDS, it
            // runs after 5 s and then 10 s after each run ends.
            scheduledExecutorService.scheduleWithFixedDelay(command, 5, delay, unit);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    public void shutdownSchedule() {
        try {
            if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
                // Under the default ScheduledThreadPoolExecutor policy, pending one-shot delayed
                // tasks still run after shutdown, while periodic tasks are cancelled.
                scheduledExecutorService.shutdown();
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    public void execute(Runnable command){
        try {
            // Once this pool is shut down, the task is skipped with no error and no log.
            if (executorService != null && !executorService.isShutdown()) {
                executorService.execute(command);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * 执行高优先级任务
     * @param command
     */
    public void executeHighPriorityTask(Runnable command) {
        try {
            if (highPriorityExecutorService != null && !highPriorityExecutorService.isShutdown()) {
                highPriorityExecutorService.execute(command);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * 按指定优先级创建线程的 ThreadFactory
     */
    public static class PriorityThreadFactory implements ThreadFactory {

        private final int mPriority;
        private final AtomicInteger mNumber = new AtomicInteger();
        private final String mName;

        /**
         * priority is an Android Process priority value such as THREAD_PRIORITY_BACKGROUND, not a
         * java.lang.Thread priority.
         */
        public PriorityThreadFactory(String name, int priority) {
            mName = name;
            mPriority = priority;
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // Threads are named like "threadPool-0" and "threadPool-1". The counter belongs to
            // each factory, so a rebuilt scheduled pool starts again at 0.
            return new Thread(r, mName + '-' + mNumber.getAndIncrement()) {
                @Override
                public void run() {
                    // Process.setThreadPriority(int) applies to the calling thread, so it has to
                    // run inside run on the new thread rather than in newThread.
                    Process.setThreadPriority(mPriority);
                    super.run();
                }
            };
        }
    }
}
