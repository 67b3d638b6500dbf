package cn.zenrevik.piano.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhoneUtilTest {
    @Test
    public void acceptsOnlyElevenDigitMainlandMobiles() {
        assertTrue(PhoneUtil.isMobile("13800138000"));
        assertTrue(PhoneUtil.isMobile("19912345678"));
        assertFalse(PhoneUtil.isMobile("12800138000"));
        assertFalse(PhoneUtil.isMobile("1380013800"));
        assertFalse(PhoneUtil.isMobile("138001380001"));
        assertFalse(PhoneUtil.isMobile("+8613800138000"));
        assertFalse(PhoneUtil.isMobile("1380013800a"));
        assertFalse(PhoneUtil.isMobile(""));
        assertFalse(PhoneUtil.isMobile(null));
    }
}
