// Stand-in for the MSA OAID SDK (com.bun.*), which no registry serves: the listener type of the
// SDK's newer package (v3: the supplier comes as the only argument), looked up by reflection.
package com.bun.miitmdid.interfaces;

import com.bun.supplier.IdSupplier;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
