package pay;

/**
 * Marker handed to IapManager with a purchase result; it carries no methods.
 */
public interface FailCallback {
}
