package app.sdk2;

/**
 * Adds nothing to ErrorReportCallback beyond a public constructor.
 */
public final class SimpleStatCallback extends ErrorReportCallback {
    public SimpleStatCallback() {
    }
}
