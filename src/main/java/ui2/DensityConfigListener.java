/*
 * Keeps ScreenDensity.scaledDensity equal to the application's current scaled density after a
 * configuration change, so dialog activities created later base their font scaling on the present
 * font scale.
 */
package ui2;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

public final class DensityConfigListener implements ComponentCallbacks {
    public final Application application;

    public DensityConfigListener(Application application) {
        this.application = application;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        if (configuration != null && configuration.fontScale > 0.0f) {
            ScreenDensity.scaledDensity = this.application.getResources().getDisplayMetrics().scaledDensity;
        }
    }

    @Override
    public final void onLowMemory() {
    }
}
