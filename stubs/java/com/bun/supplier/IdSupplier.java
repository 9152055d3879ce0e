// Stand-in for the MSA OAID SDK (com.bun.*), which no registry serves: the device's identifier supplier.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();

    boolean isLimited();
}
