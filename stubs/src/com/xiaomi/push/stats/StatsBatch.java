// Stand-in for the MiPush SDK's stats upload batch (not served): a package name, the device info
// when set and a list of StatsItems, written as a thrift struct with libthrift's protocol.
package com.xiaomi.push.stats;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import java.util.List;

public class StatsBatch {
    private static final TStruct STRUCT = new TStruct("StatsBatch");

    private final String packageName;
    private final List<StatsItem> items;
    private String deviceInfo;

    public StatsBatch(String packageName, List<StatsItem> items) {
        this.packageName = packageName;
        this.items = items;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public List<StatsItem> getItems() {
        return items;
    }

    public void write(TProtocol out) throws TException {
        out.writeStructBegin(STRUCT);
        StatsItem.writeString(out, (short) 1, packageName);
        StatsItem.writeString(out, (short) 2, deviceInfo);
        out.writeFieldBegin(new TField("", TType.LIST, (short) 3));
        out.writeListBegin(new TList(TType.STRUCT, items.size()));
        for (StatsItem item : items) {
            item.write(out);
        }
        out.writeListEnd();
        out.writeFieldEnd();
        out.writeFieldStop();
        out.writeStructEnd();
    }
}
