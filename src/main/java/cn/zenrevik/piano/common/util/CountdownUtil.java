/*
 * Builds a countdown stream that ticks on the Android main thread at a fixed interval and emits
 * the remaining count from the start value down to zero. RemainingCountMapper turns each tick
 * index into a remaining count.
 */
package cn.zenrevik.piano.common.util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class CountdownUtil {

    public static Observable<Integer> countdown(final int seconds) {
        return countdown(seconds, 1000);
    }

    public static Observable<Integer> countdown(final int seconds, int intervalInMs) {
        // Negative seconds are clamped to 0, so take(1) lets through a single 0 at once. For 3
        // seconds, ticks 0..3 map to 3, 2, 1, 0, and take(4) then completes the stream.
        int counts = Math.max(0, seconds);
        return Observable.interval(0L, intervalInMs, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(RemainingCountMapper.create(counts))
                .take(counts + 1);
    }
}
