/*
 * Owns the single chat user session and fans incoming messages out to registered listeners. init
 * replaces any earlier session: it logs out, drops all listeners, creates a user for the account,
 * registers onMessages and logs in. Each incoming payload is decoded as UTF-8 JSON into MimcResult
 * and handed to every listener, while sendMsg and getToken fall back quietly when no user exists.
 */
package com.garveno.utreeparent.mimc;

import android.content.Context;

import com.google.gson.Gson;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCUser;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logger.Logger;

/**
 * 聊天账号：以家长id登录消息服务，收发消息（内容为 MimcResult 的JSON）
 */
public class MimcUserManager {

    public static MimcUserManager instance;

    public MIMCUser user;
    /**
     * Copy-on-write, so onMessages can iterate while other threads add listeners.
     */
    public final List<OnHandleMIMCMsgListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized MimcUserManager getInstance() {
        if (instance == null) {
            instance = new MimcUserManager();
        }
        return instance;
    }

    /**
     * 以 appAccount 重新登录；之前的登录和监听都作废
     */
    public static void init(String appAccount, Context context) {
        MimcUserManager manager = getInstance();
        // Listeners are cleared too, so screens must call addMessageListener again after each
        // init.
        manager.doLogout();
        manager.listeners.clear();
        manager.user = MIMCUser.newInstance(appAccount);
        // The handler is registered before login, so messages arriving right after login still
        // reach onMessages.
        manager.user.registerMessageHandler(manager::onMessages);
        manager.user.login();
    }

    public void addMessageListener(OnHandleMIMCMsgListener listener) {
        // Duplicates are detected by equals, so adding the same listener twice still delivers each
        // message once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void onMessages(List<MIMCMessage> messages) {
        for (MIMCMessage message : messages) {
            MimcResult result;
            try {
                result = new Gson().fromJson(new String(message.getPayload(), StandardCharsets.UTF_8), MimcResult.class);
            } catch (RuntimeException e) {
                Logger.error("bad message from " + message.getFromAccount());
                continue;
            }
            if (result == null) {
                continue;
            }
            for (OnHandleMIMCMsgListener listener : listeners) {
                listener.handleMessage(result, message.getFromAccount(), message.getBizType(), message.getTimestamp());
            }
        }
    }

    /**
     * 未登录时不发送，返回null
     */
    public String sendMsg(String toAccount, String bizType, byte[] payload) {
        if (user == null) {
            return null;
        }
        return user.sendMessage(toAccount, payload, bizType);
    }

    public String getToken() {
        return user == null || user.getToken() == null ? "" : user.getToken();
    }

    public void doLogout() {
        if (user != null) {
            user.logout();
            user = null;
        }
    }
}
