// Stand-in for the MiPush SDK's push service callback registry (not served): the stats callbacks
// XMPushService reports its stats items to and takes upload batches from.
package com.xiaomi.push.service;

import com.xiaomi.push.stats.StatsBatch;
import com.xiaomi.push.stats.StatsItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallbackRegistry {
    private static final CallbackRegistry INSTANCE = new CallbackRegistry();
    private final List<StatsCallback> callbacks = new CopyOnWriteArrayList<>();

    public static CallbackRegistry getInstance() {
        return INSTANCE;
    }

    public void register(StatsCallback callback) {
        callbacks.add(callback);
    }

    List<StatsCallback> getCallbacks() {
        return callbacks;
    }

    public interface StatsCallback {
        void onStats(StatsItem item);

        /** The next batch to upload, or null when there is none. */
        StatsBatch takeUploadBatch();
    }
}
