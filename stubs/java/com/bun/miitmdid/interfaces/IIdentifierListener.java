// Stand-in for the MSA OAID SDK (com.bun.*), which no registry serves: the listener type of the
// SDK's newer package, looked up by reflection.
package com.bun.miitmdid.interfaces;

import com.bun.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean supported, IdSupplier supplier);
}
