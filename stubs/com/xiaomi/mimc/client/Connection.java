// Stand-in for the messaging SDK's connection (com.xiaomi.mimc, not served), written from mimc/sender/SendThread,
// its only caller, under the names it calls: in this process there is no socket, so connecting and writing succeed
// at once and the state only moves as the caller sets it.
package com.xiaomi.mimc.client;

import com.xiaomi.mimc.MIMCUser;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Connection {

    public enum ConnState {
        SOCKET_INIT, SOCKET_CONNECTED, HANDSHAKE_CONNECTED
    }

    private final MIMCUser user;
    private final Queue<Object> queue = new ConcurrentLinkedQueue<>();
    private volatile ConnState state = ConnState.SOCKET_INIT;

    public Connection(MIMCUser user) {
        this.user = user;
    }

    public MIMCUser l() {
        return user;
    }

    public ConnState g() {
        return state;
    }

    public void x(ConnState state) {
        this.state = state;
    }

    /** Packets waiting to be sent. */
    public Queue<Object> p() {
        return queue;
    }

    public boolean d() {
        return true;
    }

    public String j() {
        return "localhost";
    }

    public int q() {
        return 0;
    }

    /** Sets when an idle connection is reset: never, in this process. */
    public void a() {
    }

    public int z(byte[] data, int length) {
        return length;
    }

    public void v() {
        state = ConnState.SOCKET_INIT;
    }
}
