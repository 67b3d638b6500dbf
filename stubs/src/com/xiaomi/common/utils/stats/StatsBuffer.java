// Stand-in for the MiPush SDK's stats buffer (not served): one process-wide list of buffered
// stats, oldest first. An item holds a reported object (value 0) or a counter value with its
// detail.
package com.xiaomi.common.utils.stats;

import java.util.LinkedList;

public class StatsBuffer {
    private static final StatsBuffer INSTANCE = new StatsBuffer();
    private final LinkedList<Item> items = new LinkedList<>();

    public static StatsBuffer getInstance() {
        return INSTANCE;
    }

    public void add(Object data) {
        items.add(new Item(0, data, null));
    }

    /** The live list: who takes items removes them from it. */
    public LinkedList<Item> getItems() {
        return items;
    }

    public int size() {
        return items.size();
    }

    public static class Item {
        public final int value;
        public final Object data;
        public final String detail;

        public Item(int value, Object data, String detail) {
            this.value = value;
            this.data = data;
            this.detail = detail;
        }
    }
}
