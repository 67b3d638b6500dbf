/*
 * A thin wrapper over android.util.Base64 that uses NO_WRAP on both sides, so encode and decode
 * round-trip.
 */
package cn.zenrevik.piano.common.util.prefs.codec;

/**
 * Base64 text for the bytes PreferenceStore keeps (standard alphabet, padded, no line breaks).
 */
public class Base64 {
    public static String encode(byte[] bytes) {
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(char[] chars) {
        // android.util.Base64 throws IllegalArgumentException for input that is not valid Base64.
        return android.util.Base64.decode(new String(chars), android.util.Base64.NO_WRAP);
    }
}
