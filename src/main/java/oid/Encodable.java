/*
 * One method: callers get an OidBase from any implementing object.
 */
package oid;

/** Anything that can give its object-identifier form. */
public interface Encodable {
    OidBase toOidBase();
}
