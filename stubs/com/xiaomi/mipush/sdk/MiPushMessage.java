/*
 * Stand-in for MiPush's MiPushMessage (com.xiaomi.mipush.sdk, Xiaomi's SDK jar is not served by any
 * registry here): a pushed message as the receiver gets it. It travels in the intent as the Serializable
 * extra PushMessageReceiver.EXTRA_MESSAGE; passThrough 1 marks a pass-through (not notified) message.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {

    private String topic;
    private String alias;
    private int passThrough;
    private HashMap<String, String> extra = new HashMap<>();

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getPassThrough() {
        return passThrough;
    }

    public void setPassThrough(int passThrough) {
        this.passThrough = passThrough;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = new HashMap<>(extra);
    }

    @Override
    public String toString() {
        return "MiPushMessage{topic=" + topic + ", alias=" + alias + ", passThrough=" + passThrough + ", extra=" + extra + "}";
    }
}
