// Stand-in for the MiPush SDK's message (not served): a pushed message's content and the alias,
// topic or user account it was sent to.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * The SDK's message also carries an id, title, description and extras; this stub keeps none.
 */
public class MiPushMessage implements Serializable {
    private final String content;
    private final String alias;
    private final String topic;
    private final String userAccount;

    public MiPushMessage(String content, String alias, String topic, String userAccount) {
        this.content = content;
        this.alias = alias;
        this.topic = topic;
        this.userAccount = userAccount;
    }

    public String getContent() {
        return content;
    }

    public String getAlias() {
        return alias;
    }

    public String getTopic() {
        return topic;
    }

    public String getUserAccount() {
        return userAccount;
    }

    @Override
    public String toString() {
        return "MiPushMessage{alias=" + alias + ", topic=" + topic + ", content=" + content + "}";
    }
}
