/*
 * Appends each item it receives to the list given to create. buildAgeList uses it to gather the
 * mapped AgeItems.
 */
package cn.zenrevik.piano.my;

import rx.functions.Action1;

import java.util.List;

final class SchoolAgeCollector implements Action1 {
    private final List list;

    private SchoolAgeCollector(List list) {
        this.list = list;
    }

    public static Action1 create(List list) {
        return new SchoolAgeCollector(list);
    }

    @Override
    public void call(Object item) {
        // The cast fails for anything that is not an AgeItem.
        list.add((SchoolAgeDialog.AgeItem) item);
    }
}
