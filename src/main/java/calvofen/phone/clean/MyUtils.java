/*
 * Static helpers that scale design sizes to the display, format durations, switch system settings
 * and radios, and read the battery. The constructor has to run before the statics are used: it
 * stores the application context that the battery readers query and opens the package-named
 * preferences behind pref and editor, which stay null until then. Each battery reading asks again
 * for the sticky battery broadcast rather than keeping one.
 */
package calvofen.phone.clean;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Shared helpers. Constructing it keeps the context and opens the app's preferences for the static
 * calls; sizes are given for a 1080 x 1920 design and scaled to the display.
 */
public class MyUtils {
    public static SharedPreferences pref;
    /**
     * A single editor made from pref at construction, so writes made through it by different
     * callers go into one shared edit.
     */
    public static SharedPreferences.Editor editor;
    private static Context context;

    public MyUtils(Context cn) {
        // The application context is kept, not the one passed in, so the static field does not
        // hold on to an activity.
        context = cn.getApplicationContext();
        pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /** Hours and minutes, the minutes padded to two digits: 5h 07m. */
    public static String getmilliSecondsToTimer(long milliseconds) {
        // Whole minutes only; leftover seconds are dropped, so 59,999 ms gives 0 minutes.
        long minutes = milliseconds / (60 * 1000);
        // Hours are not wrapped at a day: 1,559 minutes gives 25h 59m.
        return String.format("%dh %02dm", minutes / 60, minutes % 60);
    }

    public static LinearLayout.LayoutParams getParamsL(Context cn, int width, int height) {
        DisplayMetrics metrics = cn.getResources().getDisplayMetrics();
        // Multiplies before dividing so the integer result keeps its precision: on a 720 x 1280
        // display, 540 x 960 becomes 360 x 640.
        return new LinearLayout.LayoutParams(width * metrics.widthPixels / 1080, height * metrics.heightPixels / 1920);
    }

    public static LinearLayout.LayoutParams getParamsSquareL(Context cn, int side) {
        // Both sides use the width ratio, so the result stays square on any aspect ratio.
        int scaled = side * cn.getResources().getDisplayMetrics().widthPixels / 1080;
        return new LinearLayout.LayoutParams(scaled, scaled);
    }

    public static RelativeLayout.LayoutParams getParamsR(Context cn, int width, int height) {
        LinearLayout.LayoutParams scaled = getParamsL(cn, width, height);
        return new RelativeLayout.LayoutParams(scaled.width, scaled.height);
    }

    /** Sets the screen brightness in manual mode; percent runs from 0 to 100. */
    public static void setBrigtness(Context cn, int percent) {
        ContentResolver resolver = cn.getContentResolver();
        // Switches off automatic brightness so the level written next is the one applied.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // Maps 0 to 100 onto the 0 to 255 setting with integer division: 50 gives 127, 20 gives
        // 51.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, percent * 255 / 100);
    }

    public static void setBluetooth(boolean enable) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (enable) {
            adapter.enable();
        } else {
            adapter.disable();
        }
    }

    public static void setAutoRotation(Context cn, boolean enable) {
        Settings.System.putInt(cn.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, enable ? 1 : 0);
    }

    public static void setwifiOnoff(Context cn, boolean enable) {
        WifiManager wifi = (WifiManager) cn.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(enable);
    }

    public static void setAutoSync(boolean enable) {
        ContentResolver.setMasterSyncAutomatically(enable);
    }

    public static void setMobileDataEnabled(Context cn, boolean enable) throws Exception {
        TelephonyManager telephony = (TelephonyManager) cn.getSystemService(Context.TELEPHONY_SERVICE);
        telephony.setDataEnabled(enable);
    }

    /** Degrees Celsius from the sticky battery broadcast, which gives tenths of a degree. */
    public static float getBatteryTemperature() {
        // A reading of 315 becomes 31.5; a broadcast with no temperature gives 0.
        return batteryStatus().getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }

    public static String getBatteryHealth() {
        // A missing health extra reads as 0, which, like BATTERY_HEALTH_UNKNOWN, falls to the
        // default.
        switch (batteryStatus().getIntExtra(BatteryManager.EXTRA_HEALTH, 0)) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "Good";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "Overheat";
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "Dead";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "Over voltage";
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return "Unspecified failure";
            case BatteryManager.BATTERY_HEALTH_COLD:
                return "Cold";
            default:
                return "Unknown";
        }
    }

    private static Intent batteryStatus() {
        // With a null receiver nothing is registered; the call only returns the last sticky
        // battery intent, through the context the constructor stored.
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }
}
