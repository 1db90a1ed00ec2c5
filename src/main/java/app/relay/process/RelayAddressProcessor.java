/*
 * Runs on its own thread to resolve relay addresses from the user's R() and P() values. It picks
 * the entry keyed by P(), passes that entry's string form to the user through G0 and saves it
 * under "mimcRelayAddress". A null result is logged and nothing changes.
 */
package app.relay.process;

import com.xiaomi.mimc.MIMCUser;

import app.relay.model.RelayAddress;
import app.sdk.relay.util.AddressResolver;
import mimc.config.ConfigStore;
import mimc.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class RelayAddressProcessor extends Thread {
    public MIMCUser user;

    public RelayAddressProcessor(MIMCUser user) {
        this.user = user;
    }

    @Override
    public void run() {
        Logger.info("RelayAddressProcessor", "RelayAddressProcessor start");
        HashMap<String, RelayAddress> rangeAddresses = new AddressResolver().resolve(user.R(), user.P());
        if (rangeAddresses == null) {
            Logger.error("RelayAddressProcessor", "RelayAddressProcessor getIpByResolver rangeAddresses is null.");
            return;
        }
        // Map keys are unique, so at most one entry matches P(); the address is set and stored
        // once, or not at all if nothing matches.
        for (Map.Entry<String, RelayAddress> entry: rangeAddresses.entrySet()) {
            if (entry.getKey().equals(user.P())) {
                String rangeAddress = entry.getValue().toString();
                user.G0(rangeAddress);
                ConfigStore.putString(user.m(), user.l(),
                        "mimcRelayAddress", rangeAddress);
                Logger.info("RelayAddressProcessor",
                        String.format("RelayAddressProcessor.run get relay address from resolver, rangeAddress:%s", rangeAddress));
            }
        }
    }
}
