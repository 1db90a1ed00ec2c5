// Stand-in for the messaging SDK's packet (not served), used by mimc/sender/SendThread; an empty packet is a ping.
package mimc.packet;

public class Packet {
    public final byte[] body;

    public Packet() {
        this(new byte[0]);
    }

    public Packet(byte[] body) {
        this.body = body;
    }
}
