/*
 * Turns the JSON reply of the channel request into an i_2 entity filled from its code, msg and
 * data keys, which ChannelResultCallback later reads.
 */
package channel;

import com.vivo.unionsdk.a.i_2;
import com.vivo.unionsdk.g.c_2;
import com.vivo.unionsdk.g.f_2;
import com.vivo.unionsdk.utils.k_2;
import com.vivo.unionsdk.utils.l_2;

import org.json.JSONObject;

/**
 * 网络请求Channel信息的响应解析
 */
public final class ChannelResponseParser extends c_2 {

    @Override
    public f_2 parseData(JSONObject json) {
        i_2 entity = new i_2();
        // A null object or a failing read still returns the entity, and the setters after the
        // failing one are never called.
        if (json != null) {
            try {
                entity.a_(k_2.始(json, "code"));
                entity.驶(k_2.驶(json, "msg"));
                entity.始(k_2.驶(json, "data"));
            } catch (Exception e) {
                l_2.示("NetChannelReader", "parseData, data parse error!", e);
            }
        }

        return entity;
    }
}
