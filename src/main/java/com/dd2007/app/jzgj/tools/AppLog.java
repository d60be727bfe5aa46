/*
 * Wraps android.util.Log. logError and logInfo go through tagged variants, which add the tag to a
 * fixed prefix and put a description of a stack frame before the message. logResponse and
 * logWebUrl write straight to Log.e under fixed tags. Which frame gets described depends on a
 * fixed depth in the call stack, so the public entry points must keep their current nesting.
 */
package com.dd2007.app.jzgj.tools;

import android.support.annotation.NonNull;
import android.util.Log;

/**
 * 功能描述：APP日志管理
 */

public class AppLog {

    @NonNull
    private static String getLogPrefix() {
        return "DDSoft_jzgj/.../";
    }

    @NonNull
    private static String describeStackFrame(@NonNull StackTraceElement stackFrame) {
        final String threadName = Thread.currentThread().getName();
        final long threadID = Thread.currentThread().getId();
        final String fileName = stackFrame.getFileName();
        final String className = stackFrame.getClassName();
        final String methodName = stackFrame.getMethodName();
        final String lineNumber = "lineNumber=" + stackFrame.getLineNumber();
        final String nameMethod = "methodName=" + methodName;
        final String tID = "threadID=" + threadID;
        final String tName = "threadName=" + threadName;
        final String cName = "className=" + className;
        return "[ " + fileName + ", " + lineNumber + ", " + nameMethod + ", " + tID + ", " + tName + ", " + cName + " ] ";

    }

    public static void logError(@NonNull final String message) {
        logErrorTagged("", message);
    }

    /**
     * 打印返回响应
     */
    public static void logResponse(@NonNull String currentClass, @NonNull String responseMsg) {
        // The leading " \n" starts the block on its own line in logcat, and the Start and End
        // marker lines frame the class name and the response text.
        StringBuilder msg = new StringBuilder();
        msg.append(" \n")
                .append("************Start*************").append("\n")
                .append("currentClass: ").append(currentClass).append("\n")
                .append("responseMsg: ").append(responseMsg).append("\n")
                .append("************End*************");
        Log.e("DD2007", msg.toString());
    }

    private static void logErrorTagged(@NonNull final String tag, @NonNull final String message) {
        // The fixed index 4 counts the runtime's own stack-trace frames plus this method and
        // logError above the caller. Calling this method from anywhere else, or adding another
        // wrapper, shifts which frame is described.
        Log.e(getLogPrefix() + tag, describeStackFrame(Thread.currentThread().getStackTrace()[4]) + message);
    }

    public static void logInfo(@NonNull String message) {
        logInfoTagged("", message);
    }

    public static void logInfoTagged(@NonNull String tag, @NonNull String message) {
        // Reached through logInfo, index 4 is logInfo's caller on the Android runtime. Because
        // this method is public, a direct call puts that same index one frame higher, on the
        // caller's caller.
        Log.i(getLogPrefix() + tag, describeStackFrame(Thread.currentThread().getStackTrace()[4]) + message);
    }

    public static void logWebUrl(String url) {
        Log.e("WEB_URL", url);
    }
}
