package lib.event.bus.model;

/**
 * A subscription a list page holds on the bus until it is destroyed.
 */
public class Subscription {
}
