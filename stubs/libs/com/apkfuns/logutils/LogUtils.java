/*
 * Replacement of LogUtils (com.apkfuns.logutils.LogUtils): error logging to android.util.Log,
 * tagged with the calling class; written for this project from the app's calls.
 */
package com.apkfuns.logutils;

import android.util.Log;

import java.util.Arrays;

public final class LogUtils {

    private LogUtils() {
    }

    /** Logs a message, a throwable (with its stack trace), an array or any object's toString(). */
    public static void e(Object object) {
        if (object instanceof Throwable) {
            Throwable t = (Throwable) object;
            Log.e(callerTag(), String.valueOf(t.getMessage()), t);
        } else {
            Log.e(callerTag(), toText(object));
        }
    }

    /** Logs the format with the arguments; without a format specifier the parts are joined. */
    public static void e(String format, Object... args) {
        String message;
        if (args == null || args.length == 0) {
            message = String.valueOf(format);
        } else if (format != null && format.contains("%")) {
            message = String.format(format, args);
        } else {
            StringBuilder sb = new StringBuilder(String.valueOf(format));
            for (Object arg : args) {
                sb.append(' ').append(toText(arg));
            }
            message = sb.toString();
        }
        Log.e(callerTag(), message);
    }

    private static String toText(Object object) {
        if (object instanceof Object[]) {
            return Arrays.deepToString((Object[]) object);
        }
        return String.valueOf(object);
    }

    private static String callerTag() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String cls = element.getClassName();
            if (!cls.equals(LogUtils.class.getName())) {
                return cls.substring(cls.lastIndexOf('.') + 1);
            }
        }
        return "LogUtils";
    }
}
