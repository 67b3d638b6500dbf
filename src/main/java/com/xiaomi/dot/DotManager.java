/*
 * Buffers stats items and hands them out in size-limited Thrift batches while a timed enable
 * window is open. enableDot opens or resizes the window, shouldUpload closes it once time runs out
 * and checks the buffer, and takeUploadPacket then serializes buffered items into a byte counter
 * until the network-dependent limit is passed. The singleton's synchronized methods and
 * getPushContext share one lock, and init must run first because batches and packets read the push
 * context.
 */
package com.xiaomi.dot;

import com.xiaomi.common.utils.device.DeviceUtils;
import com.xiaomi.common.utils.logger.Logger;
import com.xiaomi.common.utils.network.NetworkUtils;
import com.xiaomi.common.utils.stats.StatsBuffer;
import com.xiaomi.push.service.CallbackRegistry;
import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.stats.StatsBatch;
import com.xiaomi.push.stats.StatsItem;
import com.xiaomi.push.stats.StatsType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TMemoryBuffer;

public class DotManager {
    private DotContext pushContext;
    private boolean enabled = false;
    private StatsBuffer statsBuffer = StatsBuffer.getInstance();
    private int durationMs;
    private long startTime;
    private String packageName;

    static class InstanceHolder {
        static final DotManager instance = new DotManager();
    }

    public static DotManager getInstance() {
        return InstanceHolder.instance;
    }

    private StatsItem convertToPacket(StatsBuffer.Item insertItem) {
        // A zero value means the item carries a ready packet, returned as is, or null if the data
        // is not a StatsItem; such null items are later removed unsent. Any other value becomes a
        // new counter packet with that value and detail.
        if (insertItem.value == 0) {
            return insertItem.data instanceof StatsItem ? (StatsItem) insertItem.data : null;
        } else {
            StatsItem stats = newDotPacket();
            stats.setType(StatsType.CHANNEL_STATS_COUNTER.getValue());
            stats.setValue(insertItem.value);
            stats.setDetail(insertItem.detail);
            return stats;
        }
    }

    public static DotContext getPushContext() {
        DotContext dotContext;
        // Same monitor as the synchronized methods, so a context set by init is visible here.
        synchronized (InstanceHolder.instance) {
            dotContext = InstanceHolder.instance.pushContext;
        }
        return dotContext;
    }

    private StatsBatch buildLimitedPacket(int sizeLimit) {
        List<StatsItem> packetList = new ArrayList<>();
        StatsBatch container = new StatsBatch(this.packageName, packetList);
        // Device info is attached only off Wi-Fi.
        if (!NetworkUtils.isWifi(this.pushContext.context)) {
            container.setDeviceInfo(DeviceUtils.getDeviceInfo(this.pushContext.context));
        }
        StatsItem packet;
        TMemoryBuffer countBuffer = new TMemoryBuffer(sizeLimit);
        TProtocol outProtocol = new TBinaryProtocol.Factory().getProtocol(countBuffer);
        try {
            // The empty container is written first so its header bytes count toward the limit
            // before any item; write failures are ignored.
            container.write(outProtocol);
        } catch (TException e) {
        }
        LinkedList<StatsBuffer.Item> list = this.statsBuffer.getItems();
        try {
            // Takes items from the end of the buffer until the serialized size passes the limit
            while (list.size() > 0) {
                // The item is written before the check. The item that passes the limit is not
                // added, and stays for the next batch, unless it is the first: alone it can never
                // fit, so it is dropped and the batch comes back empty.
                packet = convertToPacket(list.getLast());
                if (packet != null) {
                    packet.write(outProtocol);
                }
                if (countBuffer.length() > sizeLimit) {
                    if (packetList.isEmpty()) {
                        list.removeLast();
                    }
                    break;
                }
                if (packet != null) {
                    packetList.add(packet);
                }
                list.removeLast();
            }
        } catch (NoSuchElementException e) {
        } catch (TException e2) {
        }
        // Whatever was collected before the limit is returned; a thrown exception just ends the
        // loop early.
        return container;
    }

    private void checkExpired() {
        // isEnabled skips this check, so it can return true after expiry until shouldUpload runs.
        if (this.enabled && System.currentTimeMillis() - this.startTime > this.durationMs) {
            this.enabled = false;
            this.startTime = 0;
        }
    }

    public synchronized void enableDot(int durationSecond) {
        if (durationSecond > 0) {
            // The product can overflow for huge inputs, but anything over 604800 seconds is
            // replaced by the cap: 3600 gives 3600000 ms, 1000000 gives 604800000 ms.
            int durationMs = durationSecond * 1000;
            if (durationSecond > 604800) {
                durationMs = 604800000;
            }
            // The same duration while enabled keeps the old start time, so the window is not
            // extended; a new duration restarts it from now.
            if (this.durationMs != durationMs || !this.enabled) {
                this.enabled = true;
                this.startTime = System.currentTimeMillis();
                this.durationMs = durationMs;
                Logger.info("enable dot duration = " + durationMs + " start = " + this.startTime);
            }
        }
    }

    synchronized void addToBuffer(StatsItem stats) {
        this.statsBuffer.add(stats);
    }

    public synchronized void init(XMPushService context) {
        this.pushContext = new DotContext(context);
        this.packageName = "";
        CallbackRegistry.getInstance().register(new DotCallback(this));
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    boolean shouldUpload() {
        checkExpired();
        if (!this.enabled || this.statsBuffer.size() <= 0) {
            return false;
        }
        return true;
    }

    synchronized StatsBatch takeUploadPacket() {
        StatsBatch container;
        if (shouldUpload()) {
            // 750 bytes on Wi-Fi, 375 otherwise; null when the window has closed or the buffer is
            // empty.
            container = buildLimitedPacket(NetworkUtils.isWifi(this.pushContext.context) ? 750 : 375);
        } else {
            container = null;
        }
        return container;
    }

    synchronized StatsItem newDotPacket() {
        StatsItem packet;
        packet = new StatsItem();
        packet.setNetworkType(NetworkUtils.getNetworkType(this.pushContext.context));
        packet.id = 0;
        packet.count = 1;
        // Whole seconds since the epoch, cast to int.
        packet.setTime((int) (System.currentTimeMillis() / 1000));
        if (this.pushContext.connection != null) {
            packet.setHost(this.pushContext.connection.getHost());
        }
        return packet;
    }
}
