/*
 * Lazily created singleton; its public delegate field is null until assigned from outside.
 */
package product;

/**
 * Holds the "product" slot that SdkManager.init fills.
 */
public final class ProductManager {
    public static ProductManager instance;

    public ProductDelegate delegate;

    public static ProductManager getInstance() {
        if (instance == null) {
            instance = new ProductManager();
        }
        return instance;
    }
}
