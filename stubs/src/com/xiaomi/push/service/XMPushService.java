// Stand-in for the MiPush SDK's push service (not served; the push service is not rebuilt): it
// holds no server connection, reports stats items to the callbacks registered with
// CallbackRegistry and "uploads" the batches they give by serializing and logging them.
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.xiaomi.common.utils.logger.Logger;
import com.xiaomi.push.stats.StatsBatch;
import com.xiaomi.push.stats.StatsItem;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TMemoryBuffer;

import java.util.ArrayList;
import java.util.List;

public class XMPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The connection to the push server; this stand-in never connects. */
    public Connection getCurrentConnection() {
        return null;
    }

    public void reportStats(StatsItem item) {
        for (CallbackRegistry.StatsCallback callback : CallbackRegistry.getInstance().getCallbacks()) {
            callback.onStats(item);
        }
    }

    /** Takes one batch from each callback that has one and returns the batches sent. */
    public List<StatsBatch> uploadStats() {
        List<StatsBatch> sent = new ArrayList<>();
        for (CallbackRegistry.StatsCallback callback : CallbackRegistry.getInstance().getCallbacks()) {
            StatsBatch batch = callback.takeUploadBatch();
            if (batch == null) {
                continue;
            }
            TMemoryBuffer buffer = new TMemoryBuffer(1024);
            try {
                batch.write(new TBinaryProtocol.Factory().getProtocol(buffer));
            } catch (TException e) {
                Logger.info("stats batch not written: " + e);
                continue;
            }
            Logger.info("stats batch sent: " + batch.getItems().size() + " items, " + buffer.length() + " bytes");
            sent.add(batch);
        }
        return sent;
    }

    public static class Connection {
        private final String host;

        public Connection(String host) {
            this.host = host;
        }

        public String getHost() {
            return host;
        }
    }
}
