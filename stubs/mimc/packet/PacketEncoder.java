// Stand-in for the messaging SDK's packet encoder (not served), used by mimc/sender/SendThread: a 4-byte length, then
// the body.
package mimc.packet;

import com.xiaomi.mimc.client.Connection;

import java.nio.ByteBuffer;

public final class PacketEncoder {

    private PacketEncoder() {
    }

    public static byte[] encode(Packet packet, Connection connection) {
        return ByteBuffer.allocate(4 + packet.body.length).putInt(packet.body.length).put(packet.body).array();
    }
}
