/*
 * Holds the service and the connection that was current when the object was built; both are final,
 * so a later connection change never shows up here.
 */
package com.xiaomi.dot;

import com.xiaomi.push.service.XMPushService;

/**
 * What DotManager packs stats in: the push service as context, and its connection at init, whose
 * host goes into each packet.
 */
public class DotContext {
    final XMPushService context;
    final XMPushService.Connection connection;

    DotContext(XMPushService service) {
        this.context = service;
        this.connection = service.getCurrentConnection();
    }
}
