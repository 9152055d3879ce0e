package com.vivo.unionsdk.utils;

import android.content.Context;

/**
 * Stand-in for the vivo union SDK's device-id helper (not vivo's code; obfuscated nested names
 * kept): fetches the ids through f_2 and tells the listener (a_2) they are available.
 */
public class MiitHelper {
    private final a_2 listener;

    public MiitHelper(a_2 listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        listener.OnIdsAvalid(f_2.始(context));
    }

    public interface a_2 {
        void OnIdsAvalid(b_2 ids);
    }

    /** The device's ids: 始() vaid, 驶() oaid. */
    public static class b_2 {
        private final String vaid;
        private final String oaid;

        public b_2(String vaid, String oaid) {
            this.vaid = vaid;
            this.oaid = oaid;
        }

        public String 始() {
            return vaid;
        }

        public String 驶() {
            return oaid;
        }
    }
}
