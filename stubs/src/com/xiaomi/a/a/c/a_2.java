// Stand-in for the MiPush SDK's logger interface (not served): App hands one to
// com.xiaomi.mipush.sdk.Logger to see the SDK's log lines.
package com.xiaomi.a.a.c;

public interface a_2 {
    void a(String content, Throwable throwable);

    void a(String content);
}
