/*
 * Stand-in for MiPush's MiPushCommandMessage (com.xiaomi.mipush.sdk, Xiaomi's SDK jar is not served by any
 * registry here): the result of a command such as "register" or "subscribe-topic" (result code 0:
 * success). It travels in the intent as the Serializable extra PushMessageReceiver.EXTRA_COMMAND.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage implements Serializable {

    private final String command;
    private final ArrayList<String> commandArguments;
    private final long resultCode;
    private final String reason;

    public MiPushCommandMessage(String command, List<String> commandArguments, long resultCode, String reason) {
        this.command = command;
        this.commandArguments = commandArguments == null ? null : new ArrayList<>(commandArguments);
        this.resultCode = resultCode;
        this.reason = reason;
    }

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }
}
