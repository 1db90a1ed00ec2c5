// Stand-in for the messaging SDK's message handler (com.xiaomi.mimc, not served): see MIMCUser.
package com.xiaomi.mimc;

import java.util.List;

public interface MIMCMessageHandler {
    void handleMessage(List<MIMCMessage> messages);
}
