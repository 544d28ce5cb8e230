/*
 * Static logging helpers that tag each message with GameLog plus the calling file, method and
 * line; d logs only while debugging is true, and stack writes every frame of the current thread's
 * stack.
 */
package com.example.julian.endlessroll.main;

import android.util.Log;

public class GameLog {

    private final static String TAG = "GameLog";
    public static boolean debugging = true;

    public static void i(String msg) {
        Log.i(TAG + getCallerInfo(), msg);
    }

    public static void d(String msg) {
        if (debugging) Log.d(TAG + getCallerInfo(), msg);
    }

    public static void e(String msg) {
        Log.e(TAG + getCallerInfo(), msg );
    }

    public static void e(Throwable t) {
        Log.e(TAG + getCallerInfo(), t.getMessage(),t);
    }

    public static void stack() {
        StackTraceElement[] elements =  Thread.currentThread().getStackTrace();
        Log.i(TAG + "Stack", "StackSize: " + elements.length);
        for (int i = 0; i < elements.length; i++) {
            Log.i(TAG + "Stack",i + ": " + elements[i]);
        }
    }

    private static String getCallerInfo() {
        StackTraceElement[] elements =  Thread.currentThread().getStackTrace();
        // Element 4 is taken as the caller of i, d or e, skipping the stack capture frames, this
        // method and the logging method itself.
        return "(" + elements[4].getFileName() + ", " + elements[4].getMethodName() + ", " + elements[4].getLineNumber() + ")";
    }

}
