package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the vivo ads SDK's entry point (not vivo's code; vivo's ad service is not rebuilt).
 * init keeps the media id and answers on the main thread: success for a media id, failure
 * without one. Ads load only once init succeeded.
 */
public class VivoAdManager {
    private static VivoAdManager instance;

    public String mediaId;
    public boolean initialized;

    public static synchronized VivoAdManager getInstance() {
        if (instance == null) {
            instance = new VivoAdManager();
        }
        return instance;
    }

    /** Forgets the init (a new app start). */
    public static synchronized void reset() {
        instance = null;
    }

    public void init(Application application, final VAdConfig config, final VInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config.mediaId == null || config.mediaId.isEmpty()) {
                    callback.failed(new VivoAdError(40001, "media id is empty"));
                    return;
                }
                mediaId = config.mediaId;
                initialized = true;
                callback.suceess();
            }
        });
    }
}
