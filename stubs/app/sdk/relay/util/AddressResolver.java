// Stand-in for the messaging SDK's relay resolver (not served), called by app/relay/process/RelayAddressProcessor:
// looks the relay domain up by DNS; null when it has no address.
package app.sdk.relay.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

import app.relay.model.RelayAddress;

public class AddressResolver {

    public HashMap<String, RelayAddress> resolve(String url, String domain) {
        try {
            HashMap<String, RelayAddress> addresses = new HashMap<>();
            addresses.put(domain, new RelayAddress(InetAddress.getByName(domain).getHostAddress(), 0));
            return addresses;
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
