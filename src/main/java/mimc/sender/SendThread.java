/*
 * Runs a background loop that drives the outgoing side of a connection. In the SOCKET_INIT state
 * it waits for a queued LOGIN_PACKET, opens the socket and sends a connect packet. Once the state
 * is HANDSHAKE_CONNECTED, it sends queued packets and pings when the user is ONLINE, and bind
 * packets otherwise. Each chosen packet is encoded by PacketEncoder and written through the
 * connection, which is reset when fewer bytes are written than were encoded. The loop runs until
 * setStopped(true) is called from another thread, and an exception ends only the current
 * iteration.
 */
package mimc.sender;

import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.client.Connection;
import com.xiaomi.mimc.common.MIMCConstant;
import mimc.config.ConfigStore;
import mimc.log.Logger;
import mimc.packet.Packet;
import mimc.packet.PacketEncoder;
import mimc.queue.QueuedPacket;

public class SendThread extends Thread {
    public Connection connection;
    /**
     * Volatile so that a setStopped call from another thread is seen by run, which checks the flag
     * once per iteration.
     */
    public volatile boolean stopped;

    public SendThread(Connection connection) {
        this.connection = connection;
        this.stopped = false;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /**
     * An interrupt is logged and swallowed here, so it cannot wake or end the thread; setting
     * stopped is the way to end it.
     */
    public final void sleepFor(long ts) {
        try {
            Thread.sleep(ts);
        } catch (InterruptedException e) {
            Logger.error("SendThread", "SendThread Thread sleep exception, e:", e);
        }
    }

    @Override
    public void run() {
        // With no connection there is no state to read, so the thread returns at once.
        if (connection == null) {
            Logger.warn("SendThread", "Connection is null, ThreadWrite not started");
            return;
        }
        int packetLen;
        Logger.info("SendThread", "SendThread start");
        MIMCUser user = connection.l();
        Packet packet;
        String packetType;
        byte[] payload;
        QueuedPacket queuedPacket;
        while (!stopped) {
            try {
                packet = null;
                if (connection.g() == Connection.ConnState.SOCKET_INIT) {
                    // While ConfigStore.isEmpty(user.W()) holds, polled packets are dropped until
                    // a LOGIN_PACKET arrives, and only that packet leads to
                    // ConfigStore.fetchToken.
                    if (ConfigStore.isEmpty(user.W())) {
                        queuedPacket = (QueuedPacket) connection.p().poll();
                        if (queuedPacket == null || !queuedPacket.getType().equalsIgnoreCase("LOGIN_PACKET")) {
                            sleepFor(5);
                            continue;
                        }
                        Logger.info("SendThread", "SendTread, fetch token...");
                        ConfigStore.fetchToken(user);
                        if (ConfigStore.isEmpty(user.W())) {
                            sleepFor(500);
                            user.k0();
                            continue;
                        }
                    }
                    // Limits connect attempts to one per 5000 ms. A failed connect below loops
                    // back without sleeping, but it is held here until the interval has passed;
                    // A0(0) after a success clears the wait.
                    if (System.currentTimeMillis() - user.w() <= 5 * 1000) {
                        sleepFor(5);
                        continue;
                    }
                    user.A0(System.currentTimeMillis());
                    if (user.H() == 100) {
                        sleepFor(5);
                        continue;
                    }
                    if (!connection.d()) {
                        Logger.warn("SendThread", String.format("SendTread, Connection fail, uuid:%d, host:%s, port:%d",
                                user.d0(), connection.j(), connection.q()));
                        continue;
                    }
                    // The state is set to SOCKET_CONNECTED before the connect packet is sent; this
                    // loop's SOCKET_CONNECTED branch only idles and never changes the state
                    // itself.
                    connection.x(Connection.ConnState.SOCKET_CONNECTED);
                    user.A0(0);
                    packet = ConfigStore.buildConnectPacket(connection);
                    packetType = "C2S_DOUBLE_DIRECTION";
                } else if (connection.g() == Connection.ConnState.SOCKET_CONNECTED) {
                    sleepFor(5);
                    continue;
                } else if (connection.g() == Connection.ConnState.HANDSHAKE_CONNECTED) {
                    if (user.D() == MIMCConstant.OnlineStatus.ONLINE) {
                        queuedPacket = (QueuedPacket) connection.p().poll();
                        // A LOGIN_PACKET polled after the handshake is discarded, because login is
                        // acted on only in the SOCKET_INIT branch.
                        if (queuedPacket != null && queuedPacket.getType().equalsIgnoreCase("LOGIN_PACKET")) {
                            continue;
                        } else if (queuedPacket != null) {
                            packetType = queuedPacket.getType();
                            packet = (Packet) queuedPacket.getPayload();
                            Logger.debug("SendThread", String.format("SendTread, Send msgType:%s", packetType));
                        } else {
                            // With an empty queue, a ping goes out only after more than user.I()
                            // ms have passed since user.y(). For example, with I() at 30000 and
                            // y() 10000 ms ago, the loop sleeps 100 ms and checks again.
                            if (System.currentTimeMillis() - user.y() <= user.I()) {
                                sleepFor(100);
                                continue;
                            }
                            // An empty Packet serves as the ping.
                            packet = new Packet();
                            Logger.debug("SendThread", "SendTread, Send ping packet");
                            packetType = "C2S_DOUBLE_DIRECTION";
                        }
                    } else {
                        if (ConfigStore.isEmpty(user.W())) {
                            Logger.info("SendThread", "Token is expired. fetch token...");
                            ConfigStore.fetchToken(user);
                            if (ConfigStore.isEmpty(user.W())) {
                                sleepFor(500);
                                continue;
                            }
                        }
                        if (user.h0()) {
                            sleepFor(100);
                            continue;
                        }
                        //send bind packet at most every 5 seconds
                        if (System.currentTimeMillis() - user.x() <= 5 * 1000) {
                            sleepFor(100);
                            continue;
                        }
                        packet = ConfigStore.buildBindPacket(connection);
                        user.B0(System.currentTimeMillis());
                        Logger.info("SendThread", String.format("SendTread, Send Bind packet, uuid:%d", user.d0()));
                        packetType = "C2S_DOUBLE_DIRECTION";
                    }
                } else {
                    // Any other state leaves packet null, so the check below sleeps 100 ms.
                    packetType = "C2S_DOUBLE_DIRECTION";
                }
                if (packet == null) {
                    sleepFor(100);
                    continue;
                }
                //send packet
                if (packetType == "C2S_DOUBLE_DIRECTION") {//connection activity timeout
                    connection.a();
                    Logger.debug("SendThread", "TrySetNextResetSockTs, for sending date type: MIMC_C2S_DOUBLE_DIRECTION");
                }
                payload = PacketEncoder.encode(packet, connection);
                // A packet that encodes to null is skipped without sleeping and is not queued
                // again.
                if (payload == null) {
                    continue;
                }
                // The time is recorded before the write, whether the write below happens or
                // completes.
                user.C0(System.currentTimeMillis());
                packetLen = payload.length;
                // When user.H() is 100 or more, the write is skipped and the success line is still
                // logged.
                if (user.H() < 100 && connection.z(payload, packetLen) != packetLen) {//reset when the write is incomplete
                    connection.v();
                    Logger.warn("SendThread", "connection.reset, reset reason writen fail");
                    continue;
                }
                Logger.info("SendThread", String.format("send data success, dataLen:%d", packetLen));
            } catch (Exception e) {
                Logger.error("SendThread", "SendThread Exception e:", e);
            }
        }
    }
}
