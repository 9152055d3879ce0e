/*
 * Base for full-screen dialog activities: on creation it rescales display density to a fixed
 * design width, hides system bars, works out a notch height once per process, inflates the
 * subclass layout, wires the shared return and close buttons, and adds itself to ActivityStack,
 * which onDestroy undoes. Views are looked up by resource name through SdkUtil and cached by id.
 * Subclasses supply getLayoutId and may override initViews, bindClicks and processClick, calling
 * super to keep the shared buttons working. A one-line message can be shown, and it hides itself
 * after two seconds.
 */
package ui2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velrofen.sdk.SdkManager;

import notch.NotchCallbackAdapter;
import notch.NotchChecker;
import notch.NotchProvider;

import app.sdk.ActivityStack;
import app.sdk.DialogUtil;
import app.sdk.SdkUtil;
import app.sdk.TouchAreaExpander;

public abstract class BaseDialogActivity extends Activity implements View.OnClickListener {
    /**
     * Pixels to make room for a notch, shared by all instances; NotchDetectCallback writes it and
     * initViews reads it, and 0 means unknown or none, which makes the next onCreate run detection
     * again.
     */
    public static float notchHeight;
    public TextView messageText;
    public Handler handler = new Handler();
    public Button closeButton;
    public View layoutRet;
    public View retView;
    /**
     * Must exist before findViewCached is called; onCreate creates it ahead of setContentView and
     * initViews.
     */
    public SparseArray<View> viewCache;

    /**
     * Does nothing while an activity of that class is already registered in ActivityStack, so
     * repeated calls don't start duplicates; the activity is started from the SDK's context.
     */
    public static void launchActivity(Class<? extends Activity> clazz) {
        if (ActivityStack.getInstance().getActivity(clazz) != null) {
            return;
        }
        Context context = SdkManager.getInstance().getContext();
        context.startActivity(new Intent(context, clazz));
    }

    public static void launchActivityWithExtras(Class<? extends Activity> clazz, Bundle bundle) {
        if (ActivityStack.getInstance().getActivity(clazz) != null) {
            return;
        }
        Context context = SdkManager.getInstance().getContext();
        Intent intent = new Intent(context, clazz);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public final <E extends View> E findViewCached(int id) {
        // SparseArray.get returns null both for a missing key and for a stored null, so a view
        // that wasn't found is looked up again on the next call instead of staying cached as
        // absent.
        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails at the caller's
        // assignment, not here.
        return (E) view;
    }

    /**
     * Only the two shared buttons get this activity as their listener; subclasses override this to
     * add their own and call super to keep these.
     */
    public void bindClicks() {
        if (this.retView != null) {
            this.setOnClick(this.retView);
        }
        if (this.closeButton != null) {
            this.setOnClick(this.closeButton);
        }
    }

    public void initViews() {
        // Every later use of these four fields checks for null, so layouts without some of these
        // views are tolerated.
        this.retView = this.findViewCached(SdkUtil.getIdResId("ximi_btn_ret"));
        this.closeButton = this.findViewCached(SdkUtil.getIdResId("ximi_btn_close"));
        this.messageText = this.findViewCached(SdkUtil.getIdResId("ximi_text_msg"));
        this.layoutRet = this.findViewCached(SdkUtil.getIdResId("ximi_layout_ret"));
        View notchLayout = this.findViewCached(SdkUtil.getIdResId("ximi_notch_layout"));
        if (notchLayout != null && BaseDialogActivity.notchHeight > 0.0f) {
            int notchPixels = (int) BaseDialogActivity.notchHeight;
            ViewGroup.LayoutParams layoutParams = notchLayout.getLayoutParams();
            int height = layoutParams.height;
            // The bar grows by the notch unless its height already equals the notch with zero
            // width; a 40 px bar with a 30 px notch becomes 70 px.
            if (height != notchPixels || layoutParams.width != 0) {
                layoutParams.height = height + notchPixels;
                notchLayout.setLayoutParams(layoutParams);
            }
            View notchText = this.findViewCached(SdkUtil.getIdResId("ximi_notch_text"));
            if (notchText != null) {
                // The text and buttons each move down by half the notch, 15 px for a 30 px notch,
                // truncated to whole pixels.
                notchText.setY((int) (notchText.getY() + BaseDialogActivity.notchHeight * 0.5));
            }
            View view = this.layoutRet;
            if (view != null) {
                view.setY((int) (view.getY() + BaseDialogActivity.notchHeight * 0.5));
            }
            if ((view = this.retView) != null) {
                view.setY((int) (view.getY() + BaseDialogActivity.notchHeight * 0.5));
            }
            if ((view = this.closeButton) != null) {
                view.setY((int) (view.getY() + BaseDialogActivity.notchHeight * 0.5));
            }
        }
        // The message line starts hidden and becomes visible only through showMessage.
        if (this.messageText != null) {
            this.messageText.setVisibility(View.INVISIBLE);
        }
        View closeView = this.closeButton;
        if (closeView != null) {
            // The button's parent is cast to View, and the expander is posted to that parent's
            // queue instead of running now.
            View parent = (View) closeView.getParent();
            parent.post(new TouchAreaExpander(closeView, parent));
        }
        View returnView = this.retView;
        if (returnView != null) {
            View parent = (View) returnView.getParent();
            parent.post(new TouchAreaExpander(returnView, parent));
        }
    }

    public final boolean showMessage(String message) {
        if (this.messageText != null) {
            this.messageText.setVisibility(View.VISIBLE);
            this.messageText.setText(message);
            // Clearing the handler first restarts the two-second timer, so a second message shown
            // 1.5 s after the first still stays up 2 s; it also drops anything else posted to this
            // handler.
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(new Runnable(){

                @Override
                public final void run() {
                    BaseDialogActivity.this.messageText.setVisibility(View.INVISIBLE);
                }
            }, 2000L);
            return true;
        }
        return false;
    }

    public final void showMessageRes(int resId) {
        this.showMessage(this.getString(resId));
    }

    public abstract int getLayoutId();

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Only a font scale other than the default is reset: updateConfiguration also recomputes
        // the density, undoing the design-width density onCreate writes into the metrics.
        if (resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void onClick(View view) {
        this.processClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = this.getApplication();
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // The system density is recorded only once per process, so later activities scale from the
        // original values and not from metrics an earlier activity already overwrote; the listener
        // then keeps scaledDensity current when the font scale changes.
        if (ScreenDensity.density == 0.0f) {
            ScreenDensity.density = appMetrics.density;
            ScreenDensity.scaledDensity = appMetrics.scaledDensity;
            application.registerComponentCallbacks(new DensityConfigListener(application));
        }
        // scale density so the screen width spans 560dp in landscape mode, 360dp otherwise
        float designWidth = SdkManager.getInstance().isUseHor() ? 560.0f : 360.0f;
        float density = appMetrics.widthPixels / designWidth;
        // Keeps the user's font-scale ratio: with system density 3.0, scaledDensity 3.3 and a 1080
        // px portrait width, the result is 3.0 and 3.3; a 2340 px landscape width gives density
        // 4.18, scaledDensity 4.6 and densityDpi 668.
        float scaledDensity = ScreenDensity.scaledDensity / ScreenDensity.density * density;
        int densityDpi = (int) (160.0f * density);
        // Both the application's and this activity's metrics are overwritten, so resources
        // resolved through either context use the same scale.
        appMetrics.density = density;
        appMetrics.scaledDensity = scaledDensity;
        appMetrics.densityDpi = densityDpi;
        DisplayMetrics activityMetrics = this.getResources().getDisplayMetrics();
        activityMetrics.density = density;
        activityMetrics.scaledDensity = scaledDensity;
        activityMetrics.densityDpi = densityDpi;
        // hide navigation and status bars, immersive sticky
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        this.viewCache = new SparseArray<View>();
        // Touches outside the dialog window don't close it.
        this.setFinishOnTouchOutside(false);
        NotchProvider notchProvider = NotchProvider.instance;
        NotchChecker notchChecker = notchProvider.checker;
        if (notchChecker != null) {
            // prepare runs on every creation, even after a notch height is already known.
            notchChecker.prepare(this);
        }
        // Detection runs only while no height is recorded; with no checker, or when it reports no
        // notch, the callback gets a fresh, unfilled result at once.
        if (notchHeight == 0.0f) {
            NotchDetectCallback callback = new NotchDetectCallback();
            NotchChecker.NotchResult result = new NotchChecker.NotchResult();
            if (notchChecker != null && notchChecker.hasNotch(this)) {
                notchChecker.requestNotchInfo(this, new NotchCallbackAdapter(result, callback));
            } else {
                callback.onNotchDetected(result);
            }
        }
        // A default ColorDrawable is transparent, replacing the theme's window background.
        this.getWindow().setBackgroundDrawable(new ColorDrawable());
        this.setContentView(this.getLayoutId());
        this.initViews();
        this.bindClicks();
        // Registered only after setup completes; onDestroy removes every entry that is this
        // instance.
        ActivityStack.getInstance().activities.add(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ActivityStack activityStack = ActivityStack.getInstance();
        // Scans while holding the ActivityStack monitor; stepping i back after a removal keeps the
        // element that slides into slot i from being skipped.
        synchronized (activityStack) {
            int size = activityStack.activities.size();
            for (int i = 0; i < size; i++) {
                if (activityStack.activities.get(i) == this) {
                    activityStack.activities.remove(i);
                    size--;
                    i--;
                }
            }
        }
        // The shared loading dialog is dismissed whenever any of these activities is destroyed.
        DialogUtil.dismissLoadingDialog();
    }

    public void processClick(View view) {
        int id = view.getId();
        // Ids are resolved by name on every click: return finishes activities of this class
        // through ActivityStack, and close finishes all of them.
        if (id == SdkUtil.getIdResId("ximi_btn_ret")) {
            ActivityStack.getInstance().finishActivity(this.getClass());
        } else if (id == SdkUtil.getIdResId("ximi_btn_close")) {
            ActivityStack.finishAll();
        }
    }

    public <E extends View> void setOnClick(E view) {
        view.setOnClickListener(this);
    }
}
