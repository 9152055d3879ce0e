/*
 * A lazily created mutable singleton whose fields keep Java defaults (0, null, false) until set,
 * so a read before that sees zero ids, a null secret and false flags.
 */
package config;

/**
 * Static product values from the product delegate's init params (app id, app key, package id and
 * the layout flags). The product-param request signs with productId and productSecret.
 */
public final class ProductConfig {
    public static ProductConfig instance;

    public int productId;
    public String productSecret;
    public int packageId;
    public boolean useHor;
    public boolean useInner;

    public static ProductConfig getInstance() {
        if (instance == null) {
            instance = new ProductConfig();
        }
        return instance;
    }
}
