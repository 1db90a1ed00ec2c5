/*
 * Declares one accessor through which implementers expose an address string.
 */
package app.relay.model;

public interface AddressSource {
    public String getAddress();
}
