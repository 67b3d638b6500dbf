/*
 * Writes each LogPrinter call to Android logcat, at debug level except printWithLevel, which uses
 * info level. Three methods share the "Logger" tag, and printNoTag takes its tag from the caller.
 * Every message goes through format first.
 */
package com.pridevik;

import android.util.Log;

import java.util.Arrays;

/**
 * Prints the Logger's lines to logcat under the "Logger" tag; a message with arguments is a
 * String.format pattern.
 */
public class LogcatPrinter implements LogPrinter {
    static final String TAG = "Logger";

    private static String format(String message, Object... args) {
        // With no arguments the message is used as is, so a "%" in it is not read as a pattern;
        // with arguments, a pattern that does not match them throws.
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    @Override
    public void printFormat(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    @Override
    public void printObject(Object object) {
        // Nested object arrays print with their contents; for example, {1, {2}} prints "[1, [2]]".
        // A primitive array is not an Object[], so it prints through String.valueOf.
        String text = object instanceof Object[] ? Arrays.deepToString((Object[]) object) : String.valueOf(object);
        Log.d(TAG, text);
    }

    @Override
    public void printNoTag(String tag, String message, Object... args) {
        // A null tag becomes "", so the call never passes a null tag to Log.
        Log.d(tag == null ? "" : tag, format(message, args));
    }

    @Override
    public void printWithLevel(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }
}
