// Stand-in for the MiPush SDK's stats types (not served): the type codes a StatsItem carries.
package com.xiaomi.push.stats;

public enum StatsType {
    CHANNEL_STATS_COUNTER(1);

    private final int value;

    StatsType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
