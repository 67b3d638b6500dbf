/*
 * Output contract for logging: formatted text, a single object, an explicit tag, or a message at
 * another level.
 */
package com.pridevik;

/**
 * Where the Logger's lines go.
 */
public interface LogPrinter {
    void printFormat(String message, Object... args);

    void printObject(Object object);

    void printNoTag(String tag, String message, Object... args);

    void printWithLevel(String message, Object... args);
}
