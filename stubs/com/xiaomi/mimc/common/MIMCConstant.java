// Stand-in for the messaging SDK's constants (com.xiaomi.mimc, not served): the online status SendThread reads.
package com.xiaomi.mimc.common;

public class MIMCConstant {
    public enum OnlineStatus {
        OFFLINE, ONLINE
    }
}
