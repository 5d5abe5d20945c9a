/*
 * Robolectric tests of the battery health screen: the temperature and health texts taken from the
 * sticky battery broadcast, and the optimize button, which switches Wi-Fi, Bluetooth, mobile data
 * and sync off while an overlay covers the screen, takes any tap meant for the content beneath,
 * and hides again within five seconds. The last test checks MyUtils.getBatteryHealth against each
 * health code.
 */
package calvofen.phone.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HealthScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTemperatureAndHealth() {
        MainActivity activity = StartApp.launch(57, 315, BatteryManager.BATTERY_HEALTH_GOOD).get();
        // 315 tenths of a degree, shown with two decimals.
        assertEquals("31.50", ((TextView) activity.findViewById(R.id.settemprature)).getText().toString());
        assertEquals("Good", ((TextView) activity.findViewById(R.id.setbatterystatus)).getText().toString());
        // The overlay stays hidden until optimize is pressed.
        assertEquals(View.GONE, activity.findViewById(R.id.layprogress).getVisibility());
    }

    @Test
    public void optimizeTurnsRadiosAndSyncOffBehindTheOverlay() {
        MainActivity activity = StartApp.launch(57, 315, BatteryManager.BATTERY_HEALTH_GOOD).get();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Everything starts on, so each later assertion shows that optimize switched it off.
        wifi.setWifiEnabled(true);
        bluetooth.enable();
        telephony.setDataEnabled(true);
        ContentResolver.setMasterSyncAutomatically(true);

        View button = activity.findViewById(R.id.btnbatteryoptimize);
        View overlay = activity.findViewById(R.id.layprogress);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertFalse(wifi.isWifiEnabled());
        assertFalse(bluetooth.isEnabled());
        assertFalse(telephony.isDataEnabled());
        assertFalse(ContentResolver.getMasterSyncAutomatically());

        // A tap on the button's place lands on the overlay, not on the button.
        wifi.setWifiEnabled(true);
        // The button's centre in the coordinates of the overlay's parent, found by adding the
        // button's offset within its own parent to that parent's offset.
        View content = (View) button.getParent();
        tap((ViewGroup) overlay.getParent(), content.getLeft() + button.getLeft() + button.getWidth() / 2f,
                content.getTop() + button.getTop() + button.getHeight() / 2f);
        // The overlay logged the tap, and Wi-Fi, turned back on just before, stayed on, so
        // optimize did not run a second time.
        assertTrue(ShadowLog.getLogsForTag("AAA").toString().contains("Progress"));
        assertTrue(wifi.isWifiEnabled());

        // Five seconds is long enough for the overlay to hide itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(View.GONE, overlay.getVisibility());
    }

    /**
     * Down then up at one point, dispatched from the root so ordinary hit testing decides which
     * view gets the tap.
     */
    private static void tap(ViewGroup root, float x, float y) {
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void healthCodesGiveTheirWords() {
        // getBatteryHealth needs the context the constructor stores.
        new MyUtils(app);
        int[] codes = {BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_HEALTH_OVERHEAT,
                BatteryManager.BATTERY_HEALTH_DEAD, BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE,
                BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE, BatteryManager.BATTERY_HEALTH_COLD,
                BatteryManager.BATTERY_HEALTH_UNKNOWN};
        // BATTERY_HEALTH_UNKNOWN has no case of its own and falls to the default word.
        String[] words = {"Good", "Overheat", "Dead", "Over voltage", "Unspecified failure", "Cold", "Unknown"};
        for (int i = 0; i < codes.length; i++) {
            // Each new sticky broadcast of the same action replaces the last, so every call reads
            // the code just sent.
            app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_HEALTH, codes[i]));
            assertEquals(words[i], MyUtils.getBatteryHealth());
        }
    }
}
