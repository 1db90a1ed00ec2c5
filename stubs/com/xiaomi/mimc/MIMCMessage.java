// Stand-in for the messaging SDK's one-to-one message (com.xiaomi.mimc, not served): see MIMCUser.
package com.xiaomi.mimc;

public class MIMCMessage {
    private final String packetId, fromAccount, bizType;
    private final byte[] payload;
    private final long timestamp;

    public MIMCMessage(String packetId, String fromAccount, String toAccount, byte[] payload, String bizType, long timestamp) {
        this.packetId = packetId;
        this.fromAccount = fromAccount;
        this.payload = payload;
        this.bizType = bizType;
        this.timestamp = timestamp;
    }

    public String getPacketId() {
        return packetId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getBizType() {
        return bizType;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
