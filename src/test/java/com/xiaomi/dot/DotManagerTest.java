/*
 * Exercises how DotManager uploads buffered stats against a Robolectric XMPushService. Items enter
 * the shared StatsBuffer either by report or directly, and takeUploadPacket drains them into
 * size-limited StatsBatch packets while a window opened by enableDot lasts. Size is judged by
 * Thrift binary encoding, measured here the same way. The limit depends on the active network
 * type, which is set through a connectivity shadow.
 */
package com.xiaomi.dot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xiaomi.common.utils.stats.StatsBuffer;
import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.stats.StatsBatch;
import com.xiaomi.push.stats.StatsItem;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DotManagerTest {
    /**
     * DotManager is a singleton, so this one instance carries state from test to test; each test
     * opens its own window with enableDot.
     */
    private final DotManager manager = DotManager.getInstance();
    private XMPushService service;

    @Before
    public void setUp() {
        // StatsBuffer is also a singleton; clearing it here keeps items left by an earlier test
        // out of the counts.
        StatsBuffer.getInstance().getItems().clear();
        service = Robolectric.setupService(XMPushService.class);
        // Ties the manager to the freshly made service before any test reports, buffers or takes a
        // packet.
        manager.init(service);
    }

    /**
     * Installs a connected active network of the given ConnectivityManager type, which decides the
     * batch limit: 750 bytes on Wi-Fi and 375 on mobile in these tests.
     */
    private void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * The padded detail keeps items near one size: "detail-3-" plus 15 x's is 24 characters, and
     * two-digit n gives 25.
     */
    private static StatsItem item(int n) {
        StatsItem item = new StatsItem();
        item.setDetail("detail-" + n + "-xxxxxxxxxxxxxxx");
        return item;
    }

    /**
     * Measures an item or batch in the same Thrift binary encoding that the byte limits are
     * checked against.
     */
    private static int size(Object o) throws Exception {
        // The 64 is only a starting capacity; the memory buffer grows as the write needs.
        TMemoryBuffer buffer = new TMemoryBuffer(64);
        TBinaryProtocol protocol = new TBinaryProtocol(buffer);
        if (o instanceof StatsBatch) {
            ((StatsBatch) o).write(protocol);
        } else {
            ((StatsItem) o).write(protocol);
        }
        return buffer.length();
    }

    /** Reported stats are buffered and leave in Wi-Fi batches of at most 750 bytes, newest first. */
    @Test
    public void reportedStatsUploadInLimitedBatches() throws Exception {
        // Selects the 750-byte Wi-Fi limit; enableDot takes seconds here, so 60 opens a one-minute
        // window.
        setNetwork(ConnectivityManager.TYPE_WIFI);
        manager.enableDot(60);
        StatsItem newest = null;
        for (int i = 0; i < 30; i++) {
            newest = item(i);
            service.reportStats(newest);
        }
        int buffered = StatsBuffer.getInstance().size();
        StatsBatch batch = manager.takeUploadPacket();

        // Newest first: item(29), the last one reported, heads the batch.
        assertEquals(newest, batch.getItems().get(0));
        assertTrue(batch.getItems().size() > 1);
        // Every item placed in the batch has left the buffer; the rest stay behind.
        assertEquals(buffered - batch.getItems().size(), StatsBuffer.getInstance().size());
        // The next item would pass the limit, so it stays in the buffer.
        StatsItem next = (StatsItem) StatsBuffer.getInstance().getItems().getLast().data;
        assertTrue(size(batch) <= 750);
        // Proves the batch stopped at the first item that would overflow, not earlier.
        assertTrue(size(batch) + size(next) > 750);
    }

    @Test
    public void batchOffWifiIsHalfSizeAndAnItemTooBigAloneIsDropped() throws Exception {
        // The mobile limit is 375 bytes, half of the Wi-Fi 750.
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        manager.enableDot(60);
        for (int i = 0; i < 10; i++) {
            manager.addToBuffer(item(i));
        }
        StatsBatch batch = manager.takeUploadPacket();
        StatsItem next = (StatsItem) StatsBuffer.getInstance().getItems().getLast().data;
        assertTrue(size(batch) <= 375);
        assertTrue(size(batch) + size(next) > 375);
        // Only the items placed in the batch were taken from the buffer; the others remain for a
        // later packet.
        assertEquals(10 - batch.getItems().size(), StatsBuffer.getInstance().size());

        StatsBuffer.getInstance().getItems().clear();
        StatsItem small = item(0);
        manager.addToBuffer(small);
        StatsItem big = new StatsItem();
        // 400 NUL characters encode as 400 UTF-8 bytes, which exceeds 375 even in a batch of one.
        big.setDetail(new String(new char[400]));
        manager.addToBuffer(big);
        // big is newest, so it is taken first; being too large alone, it is dropped and the packet
        // comes back empty, not null, with small still buffered.
        assertTrue(manager.takeUploadPacket().getItems().isEmpty());
        assertEquals(1, StatsBuffer.getInstance().size());
        // On the next call small goes out alone.
        assertEquals(small, manager.takeUploadPacket().getItems().get(0));
        // With the buffer empty the result is null rather than an empty batch.
        assertNull(manager.takeUploadPacket());
    }

    @Test
    public void windowEndsOncePassedAndIsCappedAtSevenDays() throws Exception {
        // A one-second window.
        manager.enableDot(1);
        manager.addToBuffer(item(0));
        assertNotNull(manager.takeUploadPacket());

        manager.addToBuffer(item(1));
        // Sleeping 1.1 s outlasts the window, so the next take returns null and switches the
        // manager off, leaving item(1) buffered.
        Thread.sleep(1100);
        assertNull(manager.takeUploadPacket());
        assertFalse(manager.isEnabled());
        // A zero-second window is already over, so the take still gives null.
        manager.enableDot(0);
        assertNull(manager.takeUploadPacket());

        // 30 days in ms overflows an int; the 7-day cap keeps the window open.
        manager.enableDot(30 * 24 * 3600);
        // 30 × 24 × 3600 = 2,592,000 s, which is 2,592,000,000 ms, past the int maximum of
        // 2,147,483,647. Capped to 7 days (604,800,000 ms), the window stays open and the waiting
        // item(1) is returned.
        assertNotNull(manager.takeUploadPacket());
        assertTrue(manager.isEnabled());
    }
}
