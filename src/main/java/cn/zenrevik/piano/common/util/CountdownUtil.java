package cn.zenrevik.piano.common.util;

import b.d_2;

import java.util.concurrent.TimeUnit;

public class CountdownUtil {

    public static d_2<Integer> countdown(final int seconds) {
        return countdown(seconds, 1000);
    }

    public static d_2<Integer> countdown(final int seconds, int intervalInMs) {
        // Negative seconds are clamped to 0.
        int counts = Math.max(0, seconds);
        // counts + 1 is passed so that both counts and 0 are included. Example: 3 gives 3, 2, 1,
        // 0.
        return d_2.a(0L, intervalInMs, TimeUnit.MILLISECONDS)
                .b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a())
                .d(RemainingCountMapper.create(counts))
                .b(counts + 1);
    }
}
