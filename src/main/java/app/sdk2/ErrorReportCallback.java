package app.sdk2;

/**
 * Base of the error-report callback (SimpleStatCallback) that ClientErrorStatTask keeps; it
 * declares nothing, so an error report's answer is only logged.
 */
public class ErrorReportCallback {
}
