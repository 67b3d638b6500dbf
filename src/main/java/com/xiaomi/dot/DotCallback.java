/*
 * Adapts DotManager to the push service's stats callback: each reported item goes into the
 * manager's buffer, and each upload request takes the manager's next packet.
 */
package com.xiaomi.dot;

import com.xiaomi.push.service.CallbackRegistry;
import com.xiaomi.push.stats.StatsBatch;
import com.xiaomi.push.stats.StatsItem;

/**
 * Registered with the push service: buffers each stats item it reports and gives it DotManager's
 * next upload batch.
 */
class DotCallback implements CallbackRegistry.StatsCallback {
    /**
     * Every callback call forwards to this manager, so the buffer and the packets live there and
     * not in the callback.
     */
    private final DotManager manager;

    DotCallback(DotManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStats(StatsItem item) {
        manager.addToBuffer(item);
    }

    @Override
    public StatsBatch takeUploadBatch() {
        return manager.takeUploadPacket();
    }
}
