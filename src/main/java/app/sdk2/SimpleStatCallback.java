package app.sdk2;

/**
 * Adds nothing to IdAreaCodes beyond a public constructor.
 */
public final class SimpleStatCallback extends IdAreaCodes {
    public SimpleStatCallback() {
    }
}
