/*
 * Maps each tick index from an Rx interval to startValue minus that index. A start of 5 yields 5,
 * 4, 3 and so on.
 */
package cn.zenrevik.piano.common.util;

final class RemainingCountMapper implements rx.functions.Func1 {

    private final int startValue;

    private RemainingCountMapper(int startValue) {
        this.startValue = startValue;
    }

    public static rx.functions.Func1 create(int startValue) {
        return new RemainingCountMapper(startValue);
    }

    @Override
    public Object call(Object o) {
        // The raw Func1 receives Object, so the input must be a Long tick index or the cast
        // throws.
        return startValue - ((Long) o).intValue();
    }

}
