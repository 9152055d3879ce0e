/*
 * Two fixed object identifiers, each built once from its dotted string when the interface is
 * initialized.
 */
package policy;

import oid.ObjectIdentifier;

public interface PolicyOids {
	public static final ObjectIdentifier policyOidPrimary = new ObjectIdentifier("1.2.410.200004.1.4");
	public static final ObjectIdentifier policyOidSecondary = new ObjectIdentifier("1.2.410.200004.7.1.1.1");

}
