// Stand-in for the MSA OAID SDK (com.bun.*), which no registry serves. It plays a device whose
// OAID is a random id made once and kept in the app's preferences; the result is delivered on a
// worker thread, and InitSdk returns the "result comes in the callback" code the callers handle.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    public static final int INIT_RESULT_DELAY = 1008614;

    /**
     * isLog is ignored here; the SDK uses it to turn its own logging on.
     */
    public static int InitSdk(Context context, boolean isLog, IIdentifierListener listener) {
        IdSupplier supplier = supplier(context);
        new Thread(() -> listener.OnSupport(true, supplier), "msa-oaid").start();
        return INIT_RESULT_DELAY;
    }

    public static int InitSdk(Context context, boolean isLog, com.bun.miitmdid.interfaces.IIdentifierListener listener) {
        IdSupplier supplier = supplier(context);
        new Thread(() -> listener.onSupport(supplier), "msa-oaid").start();
        return INIT_RESULT_DELAY;
    }

    /** The v3 certificate step: true when a certificate text was handed in. */
    public static boolean InitCert(Context context, String cert) {
        return cert != null && !cert.isEmpty();
    }

    private static IdSupplier supplier(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("msa_oaid", Context.MODE_PRIVATE);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).apply();
        }
        return new Supplier(oaid);
    }

    /** Public, so that callers reading it by reflection can call its methods. */
    public static final class Supplier implements IdSupplier {
        private final String oaid;

        Supplier(String oaid) {
            this.oaid = oaid;
        }

        public String getOAID() {
            return oaid;
        }

        /**
         * Always false here, whereas the SDK reports whether the identifier is limited on the
         * device.
         */
        public boolean isLimited() {
            return false;
        }
    }
}
