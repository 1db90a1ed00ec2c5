// Stand-in for the messaging SDK's settings helper (not served), written from the SDK-internal copies
// mimc/sender/SendThread and app/relay/process/RelayAddressProcessor: token fetch, the packets that open and bind a
// connection, and settings kept per cache directory and account.
package mimc.config;

import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.client.Connection;

import java.util.HashMap;
import java.util.Map;

import mimc.packet.Packet;

public final class ConfigStore {

    private static final Map<String, String> SETTINGS = new HashMap<>();

    private ConfigStore() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** The service hands out the token when the user logs in. */
    public static void fetchToken(MIMCUser user) {
        user.login();
    }

    public static Packet buildConnectPacket(Connection connection) {
        return new Packet(("CONN " + connection.l().l()).getBytes());
    }

    public static Packet buildBindPacket(Connection connection) {
        return new Packet(("BIND " + connection.l().W()).getBytes());
    }

    public static synchronized void putString(String dir, String account, String key, String value) {
        SETTINGS.put(dir + "/" + account + "/" + key, value);
    }
}
