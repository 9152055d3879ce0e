/*
 * Groups SDK error constants as shared two-element Object arrays; the codes are strings, with -1
 * for an unknown server error.
 */
package app.sdk.error;

/**
 * Error code constants.
 */
public final class ErrorCodes {
    // code, description
    public static final Object[] unknownError = {"-1", "服务器内部未知错误"};
    public static final Object[] notInitializedError = {"1", "SDK没有初始化"};
    public static final Object[] invalidAppKeyError = {"2", "APPKEY错误"};
    public static final Object[] configError = {"3", "服务器配置错误"};
    public static final Object[] networkError = {"4", "网络错误"};
}
