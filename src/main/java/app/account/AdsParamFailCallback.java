/*
 * A network callback used for the ads-parameter request; its failure handler writes the message to
 * the error log.
 */
package app.account;

import app.util.Logger;

public final class AdsParamFailCallback extends NetCallback {
    @Override
    public final void onFail(String msg) {
        // Failures are only logged; nothing is retried or shown.
        Logger.error("fail to get ads param, msg: " + msg);
    }
}
