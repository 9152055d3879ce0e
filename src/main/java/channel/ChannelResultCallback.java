/*
 * Receives the outcome of the channel request and calls the caller's ChannelInfoCallback once. It
 * passes the channel id, or an empty string on failure or when the parsed data is not an i_2.
 */
package channel;

import android.text.TextUtils;

import com.vivo.unionsdk.a.i_2;
import com.vivo.unionsdk.g.a_2;
import com.vivo.unionsdk.g.b_2;
import com.vivo.unionsdk.g.f_2;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.l_2;

/**
 * 请求Channel信息结果回调
 */
public final class ChannelResultCallback implements b_2 {

    private static final String TAG = "NetChannelReader";

    public final ChannelInfoCallback callback;

    public ChannelResultCallback(ChannelInfoCallback callback) {
        this.callback = callback;
    }

    @Override // com.vivo.unionsdk.g.b_2
    public void onDataLoadSucceeded(f_2 data) {
        // Stays empty unless the data is an i_2, so a parse mismatch is reported the same way as
        // having no channel.
        String channelId = "";
        if (data instanceof i_2) {
            i_2 entity = (i_2) data;
            channelId = entity.式();
            l_2.驶(TAG, "requestChannelInfo, msg = " + entity.始() + ", code = " + entity.a_()
                    + ", hasChannel = " + !TextUtils.isEmpty(channelId));
        } else {
            l_2.始(TAG, "requestChannelInfo, entity parse error!");
        }
        if (callback != null) {
            callback.onReadResult(channelId);
        }
    }

    @Override // com.vivo.unionsdk.g.b_2
    public void onDataLoadFailed(a_2 error) {
        if (error != null) {
            l_2.示(TAG, "requestChannelInfo, error = " + error.始() + ", error code = " + error.驶());
        }
        // Failure always reports an empty string, whether or not an error object was supplied.
        if (callback != null) {
            callback.onReadResult("");
        }
    }
}
