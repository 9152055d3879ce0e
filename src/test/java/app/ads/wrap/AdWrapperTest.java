/*
 * Wraps a dynamic proxy of TTDrawFeedAd that logs each call, keeps any AdInteractionListener it is
 * handed and returns fixed values. One test invokes every interface method on DrawFeedAdWrapper
 * reflectively; the other fires the captured listener of a NativeAdWrapper and checks what reaches
 * the app's listener and l0_2.reports.
 */
package app.ads.wrap;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.vivo.mobilead.util.l0_2;

import org.junit.Test;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Pangle ad wrappers: every call reaches the wrapped ad, clicks and shows reach vivo's reporter. */
public class AdWrapperTest {
    /**
     * One entry per proxied call: the method name, then Arrays.toString of its arguments when it
     * has any, e.g. "win[2.5]".
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Set when the wrapper hands the proxy its own listener, so the test can fire events through
     * it.
     */
    private TTNativeAd.AdInteractionListener wrappedListener;

    private TTDrawFeedAd recordingAd() {
        return (TTDrawFeedAd) Proxy.newProxyInstance(TTDrawFeedAd.class.getClassLoader(),
                new Class<?>[]{TTDrawFeedAd.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    for (Object arg : args == null ? new Object[0] : args) {
                        if (arg instanceof TTNativeAd.AdInteractionListener) {
                            wrappedListener = (TTNativeAd.AdInteractionListener) arg;
                        }
                    }
                    Class<?> type = method.getReturnType();
                    return type == int.class ? 7 : type == String.class ? "text" : null;
                });
    }

    @Test
    public void everyCallGoesToTheWrappedAd() throws Exception {
        DrawFeedAdWrapper wrapper = new DrawFeedAdWrapper(recordingAd(), "p1", 4);
        for (Method method : TTDrawFeedAd.class.getMethods()) {
            // true for booleans, 2 for ints, null otherwise: just enough for each method to be
            // called.
            Object[] args = new Object[method.getParameterCount()];
            for (int i = 0; i < args.length; i++) {
                Class<?> type = method.getParameterTypes()[i];
                args[i] = type == boolean.class ? Boolean.TRUE : type == int.class ? (Object) 2 : null;
            }
            Object answer = method.invoke(wrapper, args);
            // The wrapper's call must be the newest log entry; splitting at "[" leaves only the
            // method name, so overloads compare by name.
            assertEquals(method.getName(), calls.get(calls.size() - 1).split("\\[")[0]);
            if (answer != null) {
                assertEquals(method.getReturnType() == int.class ? 7 : "text", answer);
            }
        }
        wrapper.win(2.5);
        wrapper.loss(1.0, "low", "adn2");
        wrapper.setPrice(3.0);
        assertEquals("[win[2.5], loss[1.0, low, adn2], setPrice[3.0]]", calls.subList(calls.size() - 3, calls.size()).toString());
    }

    @Test
    public void clicksAndShowsAreReportedUnderThePlacement() {
        // reports is static, so entries left by earlier tests are cleared before this one counts.
        l0_2.reports.clear();
        List<String> seen = new ArrayList<>();
        NativeAdWrapper wrapper = new NativeAdWrapper(recordingAd(), "p9", 3);
        wrapper.registerViewForInteraction(null, (View) null, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                seen.add("clicked");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                seen.add("creative");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                seen.add("show");
            }
        });
        wrappedListener.onAdShow(wrapper);
        wrappedListener.onAdClicked(null, wrapper);
        wrappedListener.onAdCreativeClick(null, wrapper);
        // The seven-argument overload replaces wrappedListener with one that has no app listener,
        // so the next show lands in reports but not in seen.
        wrapper.registerViewForInteraction(null, null, null, null, null, null, null);
        wrappedListener.onAdShow(wrapper);
        assertEquals("[show, clicked, creative]", seen.toString());
        // Click and creative click both log "click"; each entry carries the placement and number
        // given to the constructor.
        assertEquals("[show p9 3, click p9 3, click p9 3, show p9 3]", l0_2.reports.toString());
    }
}
