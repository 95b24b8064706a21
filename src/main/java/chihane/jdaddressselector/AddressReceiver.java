package chihane.jdaddressselector;

/**
 * Receives one level of an address from an AddressProvider.
 */
public interface AddressReceiver<T> {
}
