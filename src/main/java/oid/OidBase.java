/*
 * Base for Encodable types that are their own OidBase form.
 */
package oid;

public abstract class OidBase implements Encodable {
    public OidBase() {
    }

    @Override
    public final OidBase toOidBase() {
        return this;
    }
}
