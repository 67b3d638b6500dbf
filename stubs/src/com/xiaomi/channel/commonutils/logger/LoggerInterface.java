// Stand-in for the MiPush SDK's logger interface (not served): App hands one to
// com.xiaomi.mipush.sdk.Logger to see the SDK's log lines.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void log(String content, Throwable throwable);

    void log(String content);
}
