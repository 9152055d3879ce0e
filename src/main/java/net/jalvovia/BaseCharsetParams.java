/*
 * Base for parameter classes whose charset, inherited from BaseParams, starts as UTF-8.
 */
package net.jalvovia;

public abstract class BaseCharsetParams extends BaseParams {
    public BaseCharsetParams() {
        this.charset = "UTF-8";
    }
}
