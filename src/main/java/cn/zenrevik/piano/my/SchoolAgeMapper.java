/*
 * Maps each Integer emitted in buildAgeList to an AgeItem by calling toAgeItem on the dialog it
 * holds.
 */
package cn.zenrevik.piano.my;

import rx.functions.Func1;

final class SchoolAgeMapper implements Func1 {
    private final SchoolAgeDialog dialog;

    private SchoolAgeMapper(SchoolAgeDialog dialog) {
        this.dialog = dialog;
    }

    public static Func1 create(SchoolAgeDialog dialog) {
        return new SchoolAgeMapper(dialog);
    }

    @Override
    public Object call(Object age) {
        // The cast requires Integer input, which Observable.range supplies.
        return dialog.toAgeItem((Integer) age);
    }
}
