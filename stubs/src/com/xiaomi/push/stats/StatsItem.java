// Stand-in for the MiPush SDK's stats item (not served): one push statistic, written as a thrift
// struct with libthrift's protocol (the host and detail only when set).
package com.xiaomi.push.stats;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class StatsItem {
    private static final TStruct STRUCT = new TStruct("StatsItem");

    public int id;
    public int count;
    private int type;
    private int value;
    private int networkType;
    private int time;
    private String detail;
    private String host;

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void write(TProtocol out) throws TException {
        out.writeStructBegin(STRUCT);
        int[] numbers = {id, count, type, value, networkType, time};
        for (short i = 0; i < numbers.length; i++) {
            out.writeFieldBegin(new TField("", TType.I32, (short) (i + 1)));
            out.writeI32(numbers[i]);
            out.writeFieldEnd();
        }
        writeString(out, (short) 7, detail);
        writeString(out, (short) 8, host);
        out.writeFieldStop();
        out.writeStructEnd();
    }

    static void writeString(TProtocol out, short id, String text) throws TException {
        if (text != null) {
            out.writeFieldBegin(new TField("", TType.STRING, id));
            out.writeString(text);
            out.writeFieldEnd();
        }
    }
}
