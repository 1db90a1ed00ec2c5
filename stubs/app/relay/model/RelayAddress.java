// Stand-in for the messaging SDK's relay address (not served), read by app/relay/process/RelayAddressProcessor.
package app.relay.model;

public class RelayAddress {
    private final String ip;
    private final int port;

    public RelayAddress(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    @Override
    public String toString() {
        return ip + ":" + port;
    }
}
