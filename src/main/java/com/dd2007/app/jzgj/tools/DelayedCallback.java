/*
 * Delays a callback: the executor runs a DelayedTask on a pool thread after the given
 * milliseconds, and the task posts message 1 to a static Handler, which calls the stored callback
 * on that Handler's looper thread. All state is static, so every caller shares one pending
 * callback.
 */
package com.dd2007.app.jzgj.tools;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 定时任务
 */

public class DelayedCallback {

    /**
     * Executor threading
     */
    private static ScheduledExecutorService executor = Executors.newScheduledThreadPool(10);

    /**
     * Each scheduleCallback call overwrites this, so any task that fires calls whichever callback
     * was set last.
     */
    private static Callback callback;

    private static MessageHandler handler = new MessageHandler();

    public interface Callback {
        void onFinished();
    }

    private static class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                callback.onFinished();
            }
        }

    }

    private static class DelayedTask implements Runnable {

        String text;

        DelayedTask(String message) {
            text = message;
        }

        @Override
        public void run() {
            // With null or empty text the task still runs but sends no message, so no callback
            // happens.
            boolean messageOK = ((text != null) && (text.length() > 0));

            if (messageOK) {
                // Removing a still-queued message 1 first means tasks finishing close together
                // yield one callback, not several.
                if(handler.hasMessages(1)){
                    handler.removeMessages(1);
                }
                handler.sendMessage(handler.obtainMessage(1));
            }
        }
    }

    /**
     * 延时（毫秒）后回调
     */
    public static void scheduleCallback(String text, int delayMillis, Callback ca) {
        scheduleTask(text, delayMillis);
        callback = ca;
    }

    private static void scheduleTask(String message, int delayMillis) {
        DelayedTask task = new DelayedTask(message);
        schedule(task, delayMillis);
    }

    private static void schedule(Runnable task, long delayMillis) {
        executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }


}
