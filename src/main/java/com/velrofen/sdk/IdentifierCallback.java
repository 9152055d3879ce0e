/*
 * Receives the identifier result requested by SdkManager.onXYAgree through MdidSdkHelper.InitSdk.
 * It stores either the supplier's OAID or a fallback device ID on the SdkManager singleton, then
 * triggers _onXYAgree, whose guard flag makes a repeated trigger harmless.
 */
package com.velrofen.sdk;

import android.text.TextUtils;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import app.util.DeviceUtil;

public final class IdentifierCallback implements IIdentifierListener {
    @Override
    public void OnSupport(boolean isSupported, IdSupplier idSupplier) {
        if (idSupplier == null) {
            SdkManager.getInstance().setDeviceID(DeviceUtil.getDeviceId2());
        }
        else {
            String oaid = idSupplier.getOAID();
            // A null or empty OAID counts as missing, so the DeviceUtil fallback ID is stored
            // instead and oaid keeps whatever value it had.
            if (!TextUtils.isEmpty(oaid)) {
                SdkManager.getInstance().setOaid(oaid);
            }
            else {
                SdkManager.getInstance().setDeviceID(DeviceUtil.getDeviceId2());
            }
        }

        SdkManager.getInstance()._onXYAgree();
    }
}
