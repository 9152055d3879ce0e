// Stand-in for the MSA OAID SDK (com.bun.*), which no registry serves: the lookup's result listener.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean supported, IdSupplier supplier);
}
