// Stand-in for the messaging SDK's send-queue entry (not served), read by mimc/sender/SendThread.
package mimc.queue;

public class QueuedPacket {
    private final String type;
    private final Object payload;

    public QueuedPacket(String type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    public String getType() {
        return type;
    }

    public Object getPayload() {
        return payload;
    }
}
