/*
 * Decides whether the app is running in an emulator, using system properties read through
 * SystemPropertyReader and the device's sensors and hardware features. The file also records a
 * boot timestamp in shared preferences so that repeated calls return one stable value.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;

import java.util.Locale;
import java.util.Objects;

public final class EmulatorDetector {

    public static String cachedPropertyValue = null;

    // Each property check yields 0 (property missing), 1 (emulator) or 2 (real device).
    // A definite emulator match returns at once; otherwise missing properties and
    // missing hardware add to a score that decides the result.
    public static boolean isEmulator(Context context) {
        // The shared reader returns null for absent or empty properties, and the checks below
        // treat null as code 0.
        SystemPropertyReader systemPropertyReader = SystemPropertyReader.InstanceHolder.instance;
        // flavorCode starts at 1, so a present flavor counts as an emulator unless it lacks both
        // markers.
        int flavorCode = 1;
        // A null context throws before any property is read.
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        int score = 0;
        DetectionResult hardwareResult = new DetectionResult(0);
        String hardware = systemPropertyReader.getSystemProperty("ro.hardware");
        if (hardware != null) {
            String lowerHardware = hardware.toLowerCase(Locale.US);
            Objects.requireNonNull(lowerHardware);
            int hardwareCode;
            // Hardware is matched by exact lowercase name, while the later checks test substrings;
            // "vbox86" matches but "vbox86p" does not.
            switch (lowerHardware) {
                case "cancro":
                case "vbox86":
                case "nox":
                case "ttvm":
                case "vbox":
                case "intel":
                case "android_x86":
                    hardwareCode = 1;
                    break;
                default:
                    hardwareCode = 2;
                    break;
            }
            hardwareResult = new DetectionResult(hardwareCode);
        }
        int hardwareValue = hardwareResult.value;
        if (hardwareValue == 0) {
            // This is an assignment rather than an increment because score is still 0 here.
            score = 1;
        } else if (hardwareValue == 1) {
            return true;
        }
        DetectionResult flavorResult = new DetectionResult(0);
        String flavor = systemPropertyReader.getSystemProperty("ro.build.flavor");
        if (flavor != null) {
            String lowerFlavor = flavor.toLowerCase(Locale.US);
            // Example: the flavor "sdk_gphone_x86-userdebug" contains "sdk_gphone", so it keeps
            // code 1 and the method returns true.
            if (!lowerFlavor.contains("vbox") && !lowerFlavor.contains("sdk_gphone")) {
                flavorCode = 2;
            }
            flavorResult = new DetectionResult(flavorCode);
        }
        int flavorValue = flavorResult.value;
        if (flavorValue == 0) {
            score++;
        } else if (flavorValue == 1) {
            return true;
        }
        DetectionResult modelResult = new DetectionResult(0);
        String model = systemPropertyReader.getSystemProperty("ro.product.model");
        // Model, manufacturer, board and platform start at code 2 and drop to 1 only when a marker
        // substring is found.
        int modelCode = 2;
        if (model != null) {
            String lowerModel = model.toLowerCase(Locale.US);
            if (lowerModel.contains("google_sdk") || lowerModel.contains("emulator") || lowerModel.contains("android sdk built for x86")) {
                modelCode = 1;
            }
            modelResult = new DetectionResult(modelCode);
        }
        int modelValue = modelResult.value;
        if (modelValue == 0) {
            score++;
        } else if (modelValue == 1) {
            return true;
        }
        DetectionResult manufacturerResult = new DetectionResult(0);
        String manufacturer = systemPropertyReader.getSystemProperty("ro.product.manufacturer");
        int manufacturerCode = 2;
        if (manufacturer != null) {
            String lowerManufacturer = manufacturer.toLowerCase(Locale.US);
            if (lowerManufacturer.contains("genymotion") || lowerManufacturer.contains("netease")) {
                manufacturerCode = 1;
            }
            manufacturerResult = new DetectionResult(manufacturerCode);
        }
        int manufacturerValue = manufacturerResult.value;
        if (manufacturerValue == 0) {
            score++;
        } else if (manufacturerValue == 1) {
            return true;
        }
        DetectionResult boardResult = new DetectionResult(0);
        String board = systemPropertyReader.getSystemProperty("ro.product.board");
        int boardCode = 2;
        if (board != null) {
            String lowerBoard = board.toLowerCase(Locale.US);
            if (lowerBoard.contains("android") || lowerBoard.contains("goldfish")) {
                boardCode = 1;
            }
            boardResult = new DetectionResult(boardCode);
        }
        int boardValue = boardResult.value;
        if (boardValue == 0) {
            score++;
        } else if (boardValue == 1) {
            return true;
        }
        DetectionResult platformResult = new DetectionResult(0);
        String platform = systemPropertyReader.getSystemProperty("ro.board.platform");
        int platformCode = 2;
        if (platform != null) {
            if (platform.toLowerCase(Locale.US).contains("android")) {
                platformCode = 1;
            }
            platformResult = new DetectionResult(platformCode);
        }
        int platformValue = platformResult.value;
        if (platformValue == 0) {
            score++;
        } else if (platformValue == 1) {
            return true;
        }
        DetectionResult basebandResult = new DetectionResult(0);
        String baseband = systemPropertyReader.getSystemProperty("gsm.version.baseband");
        int basebandCode = 2;
        if (baseband != null) {
            // The baseband is compared case-sensitively, without lowercasing.
            if (baseband.contains("1.0.0.0")) {
                basebandCode = 1;
            }
            basebandResult = new DetectionResult(basebandCode);
        }
        int basebandValue = basebandResult.value;
        if (basebandValue == 0) {
            // A missing baseband weighs two points, the most of any single check.
            score += 2;
        } else if (basebandValue == 1) {
            return true;
        }
        // Seven or fewer sensors in all add a point.
        if (((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getSensorList(Sensor.TYPE_ALL).size() <= 7) {
            score++;
        }
        // Each missing hardware feature adds one point.
        if (!context.getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
            score++;
        }
        if (!context.getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
            score++;
        }
        if (!context.getPackageManager().hasSystemFeature("android.hardware.bluetooth")) {
            score++;
        }
        // The sensor service is fetched again here; having no light sensor adds a point.
        if (((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_LIGHT) == null) {
            score++;
        }
        // With all seven properties missing, the score is 1+1+1+1+1+1+2 = 8, so the result is
        // true. When all properties are present and ordinary, at least four of the five hardware
        // checks must fail. For example, seven sensors with no flash, no bluetooth and no light
        // sensor gives 4, which is greater than 3.
        return score > 3;
    }

    // Returns the stored boot time while the computed one stays within a second of it
    public static long getBootTimestamp(Context context) {
        long storedTimestamp;
        // A null context returns 0 and writes nothing.
        if (context == null) {
            return 0;
        }
        // The preferences file name starts with the package name, so each app keeps its own stored
        // value.
        String prefsName = context.getPackageName() + "_tapdb_boot_timestamp";
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            storedTimestamp = sharedPreferences.getLong("last_boot_timestamp", 0);
        } else {
            storedTimestamp = 0;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // The boot time is wall clock minus time since boot, so it shifts slightly between calls
        // and with clock changes; that drift is why a tolerance is used.
        long bootTimestamp = currentTimeMillis - SystemClock.elapsedRealtime();
        long difference = bootTimestamp - storedTimestamp;
        // Example: stored 1,000,000 and computed 1,000,400 give a difference of 400, so the stored
        // value is returned. A computed 999,900 gives −100, so the new value is written instead. A
        // difference of exactly 0, or the first run with stored 0, also rewrites the value.
        if (difference < 1000 && difference > 0) {
            return storedTimestamp;
        }
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putLong("last_boot_timestamp", bootTimestamp);
            // apply commits asynchronously, so the method does not wait for disk.
            edit.apply();
        }
        return bootTimestamp;
    }
}
