/*
 * Sets system properties, sensors and package features through Robolectric shadows, then flips
 * single values to show that missing signs add up to a score, while some property values make
 * EmulatorDetector answer true on their own.
 */
package app.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class EmulatorDetectorTest {

    @Test
    public void missingSignsAddUpAndEmulatorValuesDecideAtOnce() {
        Context context = RuntimeEnvironment.getApplication();
        // Phone-like values throughout, except an empty baseband, which counts as a missing sign.
        String[][] device = {{"ro.hardware", "qcom"}, {"ro.build.flavor", "phone-user"},
                {"ro.product.model", "Phone 8"}, {"ro.product.manufacturer", "Maker"},
                {"ro.product.board", "sm8150"}, {"ro.board.platform", "msmnile"},
                {"gsm.version.baseband", ""}};
        for (String[] p : device) ShadowSystemProperties.override(p[0], p[1]);
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Sensor types 1 through 8 are present, so the score of 3 below comes from baseband and
        // flash alone.
        for (int type = 1; type <= 8; type++) shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.camera.flash", false);
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.camera.any", true);
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.bluetooth", true);
        // No baseband (2) and no flash (1): 3 is not above the threshold.
        assertFalse(EmulatorDetector.isEmulator(context));
        // Losing bluetooth adds to that score of 3 and lifts it over the threshold.
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.bluetooth", false);
        assertTrue(EmulatorDetector.isEmulator(context));

        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.bluetooth", true);
        ShadowSystemProperties.override("gsm.version.baseband", "1.0.0.0");
        assertTrue(EmulatorDetector.isEmulator(context));
        // A different non-empty baseband clears that, again leaving only the flash sign, so the
        // goldfish_x86 board is what gives true here.
        ShadowSystemProperties.override("gsm.version.baseband", "21C20B686");
        ShadowSystemProperties.override("ro.product.board", "goldfish_x86");
        assertTrue(EmulatorDetector.isEmulator(context));
    }
}
