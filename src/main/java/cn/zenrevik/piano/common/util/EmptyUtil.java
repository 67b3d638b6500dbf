/*
 * Null-safe emptiness checks for character sequences and collections. Null counts as empty, and
 * each isNotEmpty is the exact negation of its isEmpty.
 */
package cn.zenrevik.piano.common.util;

import java.util.Collection;

/**
 * 判空工具
 *
 */

public class EmptyUtil {

    public static boolean isEmpty(CharSequence string) {
        // The null check runs first, so length() is never called on null.
        return isNull(string) || string.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence string) {
        return !isEmpty(string);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return isNull(collection) || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNull(Object object) {
        return object == null;
    }
}
