package chihane.jdaddressselector.model;

/**
 * One level of an address.
 */
public class County {
}
