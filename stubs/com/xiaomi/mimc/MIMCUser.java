// Stand-in for the messaging SDK's user (com.xiaomi.mimc, not served), written from its callers: the app's
// mimc.MimcUserManager and the SDK-internal copies mimc/sender/SendThread and app/relay/process/RelayAddressProcessor.
// Users log in under an account; a message sent to an account goes to the handler of the user logged in under it in
// this process (held for it until it logs in), on a receive thread of its own. Short members keep the names the
// SDK-internal copies call them by.
package com.xiaomi.mimc;

import com.xiaomi.mimc.common.MIMCConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MIMCUser {

    private static final Map<String, MIMCUser> ONLINE = new HashMap<>();
    private static final Map<String, List<MIMCMessage>> HELD = new HashMap<>();
    private static final Map<String, String> TOKENS = new HashMap<>();
    private static long nextUuid = 1;

    private final String appAccount;
    private final long uuid;
    private final ExecutorService receiver = Executors.newSingleThreadExecutor();
    private MIMCMessageHandler handler;
    private MIMCConstant.OnlineStatus status = MIMCConstant.OnlineStatus.OFFLINE;
    private String token;
    private String relayAddress;
    private long lastConnectTs, lastBindTs, lastSendTs;

    private MIMCUser(String appAccount) {
        this.appAccount = appAccount;
        synchronized (MIMCUser.class) {
            this.uuid = nextUuid++;
        }
    }

    public static MIMCUser newInstance(String appAccount) {
        return new MIMCUser(appAccount);
    }

    public String getAppAccount() {
        return appAccount;
    }

    public void registerMessageHandler(MIMCMessageHandler handler) {
        this.handler = handler;
    }

    /** The service issues one token per account; messages held while the account was away arrive now. */
    public void login() {
        List<MIMCMessage> held;
        synchronized (MIMCUser.class) {
            token = TOKENS.computeIfAbsent(appAccount, a -> UUID.randomUUID().toString());
            status = MIMCConstant.OnlineStatus.ONLINE;
            ONLINE.put(appAccount, this);
            held = HELD.remove(appAccount);
        }
        if (held != null) {
            deliver(held);
        }
    }

    public void logout() {
        synchronized (MIMCUser.class) {
            status = MIMCConstant.OnlineStatus.OFFLINE;
            ONLINE.remove(appAccount, this);
        }
    }

    public String getToken() {
        return token;
    }

    /** Returns the packet id, or null when this user is not online. */
    public String sendMessage(String toAppAccount, byte[] payload, String bizType) {
        MIMCMessage message = new MIMCMessage(UUID.randomUUID().toString(), appAccount, toAppAccount, payload, bizType,
                System.currentTimeMillis());
        MIMCUser to;
        synchronized (MIMCUser.class) {
            if (status != MIMCConstant.OnlineStatus.ONLINE) {
                return null;
            }
            to = ONLINE.get(toAppAccount);
            if (to == null) {
                HELD.computeIfAbsent(toAppAccount, a -> new ArrayList<>()).add(message);
            }
        }
        if (to != null) {
            List<MIMCMessage> one = new ArrayList<>();
            one.add(message);
            to.deliver(one);
        }
        return message.getPacketId();
    }

    private void deliver(List<MIMCMessage> messages) {
        receiver.execute(() -> {
            if (handler != null) {
                handler.handleMessage(messages);
            }
        });
    }

    // ---- members the SDK-internal copies call ----

    public String W() {
        return token;
    }

    /** A token fetch that gave nothing: the user stays offline. */
    public void k0() {
        status = MIMCConstant.OnlineStatus.OFFLINE;
    }

    public long w() {
        return lastConnectTs;
    }

    public void A0(long ts) {
        lastConnectTs = ts;
    }

    /** Test packet loss in percent: none. */
    public int H() {
        return 0;
    }

    public long d0() {
        return uuid;
    }

    public MIMCConstant.OnlineStatus D() {
        return status;
    }

    public long y() {
        return lastSendTs;
    }

    public void C0(long ts) {
        lastSendTs = ts;
    }

    /** Ping interval in ms. */
    public long I() {
        return 15_000;
    }

    /** Whether a login is still being answered: never here, delivery is immediate. */
    public boolean h0() {
        return false;
    }

    public long x() {
        return lastBindTs;
    }

    public void B0(long ts) {
        lastBindTs = ts;
    }

    /** Resolver address and relay domain, both of this machine. */
    public String R() {
        return "http://localhost/";
    }

    public String P() {
        return "localhost";
    }

    public void G0(String address) {
        relayAddress = address;
    }

    /** Cache directory and account under which settings are stored. */
    public String m() {
        return System.getProperty("java.io.tmpdir");
    }

    public String l() {
        return appAccount;
    }
}
