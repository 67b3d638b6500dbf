/*
 * Shared stateless Rx mapping that parses each String token to an Integer; lightUpChords uses it
 * on comma-split chord text.
 */
package cn.zenrevik.piano.music;

import rx.functions.Func1;

final class ParseIntFunc implements Func1 {
    private static final ParseIntFunc INSTANCE = new ParseIntFunc();

    private ParseIntFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object s) {
        return Integer.parseInt((String) s);
    }
}
