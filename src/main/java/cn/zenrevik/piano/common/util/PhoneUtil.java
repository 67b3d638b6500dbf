/*
 * Checks strings against a precompiled mobile-number pattern; null returns false instead of
 * throwing.
 */
package cn.zenrevik.piano.common.util;

import java.util.regex.Pattern;

/**
 * Mainland China mobile numbers: 11 digits, "1" then 3 to 9, then nine digits.
 */
public class PhoneUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String number) {
        // matches() must cover the whole string, so "13912345678 " with a trailing space fails.
        return number != null && MOBILE.matcher(number).matches();
    }
}
