/*
 * Wraps a native ad behind the same TTNativeAd interface, passing bidding calls and most other
 * methods straight to the wrapped ad. The five registerViewForInteraction overloads are the
 * exception. Each one swaps the caller's listener for a new NativeInteractionListener built from
 * this wrapper's placement id and source type. As a result, every click, creative click and show
 * event reported through that listener reaches l0_2 first and then the app's listener. Each
 * registration call creates its own listener, and nothing is cached between calls.
 */
package app.ads.wrap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.l0_2;

import java.util.List;
import java.util.Map;

/**
 * The class can be extended, but every method it defines is final, so a subclass can only add new
 * methods and cannot alter any forwarded one.
 */
public class NativeAdWrapper extends BiddingWrapper<TTNativeAd> implements TTNativeAd {

    public NativeAdWrapper(TTNativeAd ad, String placementId, int sourceType) {
        super(ad, placementId, sourceType);
    }

    @Override
    public final void destroy() {ad.destroy();}

    @Override
    public final Bitmap getAdLogo() {return ad.getAdLogo();}

    @Override
    public final View getAdView() {return ad.getAdView();}

    @Override
    public final int getAppCommentNum() {return ad.getAppCommentNum();}

    @Override
    public final int getAppScore() {return ad.getAppScore();}

    @Override
    public final int getAppSize() { return ad.getAppSize();}

    @Override
    public final String getButtonText() {return ad.getButtonText();}

    @Override
    public final ComplianceInfo getComplianceInfo() { return ad.getComplianceInfo();}

    @Override
    public final String getDescription() {return ad.getDescription();}

    @Override
    public final DislikeInfo getDislikeInfo() {return ad.getDislikeInfo();}

    @Override
    public final DownloadStatusController getDownloadStatusController() { return ad.getDownloadStatusController();}

    @Override
    public final TTImage getIcon() {return ad.getIcon();}

    @Override
    public final List<TTImage> getImageList() {return ad.getImageList();}

    @Override
    public final int getImageMode() {return ad.getImageMode();}

    @Override
    public final int getInteractionType() {return ad.getInteractionType();}

    @Override
    public final Map<String, Object> getMediaExtraInfo() {return ad.getMediaExtraInfo();}

    @Override
    public final String getSource() {return ad.getSource();}

    @Override
    public final String getTitle() {return ad.getTitle();}

    @Nullable
    @Override
    public final TTImage getVideoCoverImage() {return ad.getVideoCoverImage();}

    @Override
    public final void render() {ad.render();}

    @Override
    public final void setActivityForDownloadApp(@NonNull Activity activity) {ad.setActivityForDownloadApp(activity);}

    @Override
    public final void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {ad.setDislikeCallback(activity, callback);}

    @Override
    public final void setDislikeDialog(TTDislikeDialogAbstract dialog) {ad.setDislikeDialog(dialog);}

    @Override
    public final void setDownloadListener(TTAppDownloadListener listener) {ad.setDownloadListener(listener);}

    @Override
    public final void setExpressRenderListener(ExpressRenderListener renderListener) {ad.setExpressRenderListener(renderListener);}

    @Override
    public final void showInteractionExpressAd(Activity activity) { ad.showInteractionExpressAd(activity);}

    @Override
    public final TTAdDislike getDislikeDialog(Activity activity) { return ad.getDislikeDialog(activity);}

    @Override
    public final TTAdDislike getDislikeDialog(TTDislikeDialogAbstract dialogAbstract) {return ad.getDislikeDialog(dialogAbstract);}

    /**
     * placementId and sourceType are read here and copied into the listener's final fields.
     * Changing them on this wrapper afterwards does not affect events from views that are already
     * registered.
     */
    @Override
    public final void registerViewForInteraction(@NonNull ViewGroup container, @NonNull View clickView, AdInteractionListener listener) {
        // A null listener is still wrapped. Events then reach l0_2, and forwarding is skipped.
        ad.registerViewForInteraction(container, clickView, new NativeInteractionListener(listener, placementId, sourceType));
    }

    /**
     * Like every overload, this one passes the view lists on exactly as given and only replaces
     * the listener.
     */
    @Override
    public final void registerViewForInteraction(@NonNull ViewGroup container, @NonNull List<View> clickViews, @Nullable List<View> creativeViews, AdInteractionListener listener) {
        ad.registerViewForInteraction(container, clickViews, creativeViews, new NativeInteractionListener(listener, placementId, sourceType));
    }

    @Override
    public final void registerViewForInteraction(@NonNull ViewGroup container, @NonNull List<View> clickViews, @Nullable List<View> creativeViews, @Nullable View dislikeView, AdInteractionListener listener) {
        ad.registerViewForInteraction(container, clickViews, creativeViews, dislikeView, new NativeInteractionListener(listener, placementId, sourceType));
    }

    @Override
    public final void registerViewForInteraction(@NonNull ViewGroup container, @NonNull List<View> clickViews, @NonNull List<View> creativeViews, @Nullable List<View> logoViews, @Nullable View dislikeView, AdInteractionListener listener) {
        ad.registerViewForInteraction(container, clickViews, creativeViews, logoViews, dislikeView, new NativeInteractionListener(listener, placementId, sourceType));
    }

    /**
     * This is the only overload that takes adOptionViews, and it carries no nullness annotations
     * on any parameter.
     */
    @Override
    public final void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> logoViews, List<View> adOptionViews, View adDislikeView, AdInteractionListener listener) {
        ad.registerViewForInteraction(container, clickViews, creativeViews, logoViews, adOptionViews, adDislikeView, new NativeInteractionListener(listener, placementId, sourceType));
    }

    // Passes each click and show event to l0_2 before forwarding it to the wrapped listener.
    public static final class NativeInteractionListener extends ListenerHolder<AdInteractionListener> implements AdInteractionListener {

        public NativeInteractionListener(AdInteractionListener listener, String placementId, int sourceType) {
            // The two values passed to l0_2 on each event.
            super(placementId, sourceType);
            // The holder's constructor does not take the listener, so it is set here. Null is
            // accepted and checked again on each event.
            this.listener = listener;
        }

        @Override
        public final void onAdClicked(View view, TTNativeAd ad) {
            // l0_2 is called before the null check, so the click reaches it even when no app
            // listener was supplied.
            l0_2.a(placementId, sourceType);

            // The public listener field is read on each event rather than captured once, so
            // replacing it later redirects subsequent events.
            if (listener != null) {
                listener.onAdClicked(view, ad);
            }
        }

        @Override
        public final void onAdCreativeClick(View view, TTNativeAd ad) {
            // Creative clicks use the same l0_2.a call with the same two arguments as plain
            // clicks, so l0_2 receives them identically.
            l0_2.a(placementId, sourceType);

            if (listener != null) {
                listener.onAdCreativeClick(view, ad);
            }
        }

        @Override
        public final void onAdShow(TTNativeAd ad) {
            // Show events go to l0_2.b instead of a, which keeps them apart from both kinds of
            // click.
            l0_2.b(placementId, sourceType);

            if (listener != null) {
                listener.onAdShow(ad);
            }
        }
    }
}
