/*
 * Keeps an in-memory log of recent messages. Each call writes the message as a warning through
 * Stetho's LogUtil and stamps it with an HH:mm:ss time. The line is then put at the head of a
 * list, so newest comes first, and at the tail of a queue. When the list holds more than 3000
 * lines, both collections are cleared before the next line is added. A listener, if one is set, is
 * told about each addition and each clear.
 */
package com.dd2007.app.jzgj.tools;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.facebook.stetho.common.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogBuffer {

    private static LogListener listener;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

    private static ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();
    private static List<String> lines = new CopyOnWriteArrayList<>();
    private static Queue<String> queue = new ConcurrentLinkedQueue<>();

    private static String tagPrefix = "";

    public interface LogListener {
        void onLogCountChanged(int count);
    }

    public static void logMessage(@NonNull final String message) {
        logTagged("", message);
    }

    public static void logTagged(@NonNull final String tag, @NonNull final String message) {
        String line;

        // The size check runs before the add, so the list can reach 3001 lines before the next
        // call clears it.
        if (lines.size() > 3000) {//日志过多时清空
            clearLogs();
        }
        LogUtil.w(tag, message);
        line = formatLogLine(tag, message);

        queue.offer(line);
        lines.add(0, line);
        // The listener gets 1 on every addition and also on a clear, so the count is a signal that
        // something changed, not a total.
        notifyListener(1);
    }

    private static String formatLogLine(@NonNull String tag, @NonNull String message) {
        // When both tag and message are empty, the result is "", and that empty line is still
        // queued and listed.
        if (TextUtils.isEmpty(tag) && TextUtils.isEmpty(message))
            return "";

        // The template is lowercased, then "time", "tag" and "msg" are replaced in that order. For
        // example, tag "net" and message "ok" at 09:05:07 give "09:05:07 ->[net] ok".
        String line = TextUtils.isEmpty(tag) ? "time -> msg" : "time ->[tag] msg";

        line = line.toLowerCase();
        line = line.replaceAll("time", dateFormat.format(new Date()));
        line = line.replace("tag", tag);
        line = line.replace("msg", message);

        return line;
    }

    public synchronized static void clearLogs() {
        lines.clear();
        queue.clear();
        notifyListener(1);
    }

    private static void notifyListener(int count) {
        if (listener != null) listener.onLogCountChanged(count);
    }
}
