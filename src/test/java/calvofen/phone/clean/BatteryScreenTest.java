/*
 * Robolectric tests of the battery screen as shown by MainActivity. Most tests store a power mode
 * in the package-named preferences, launch the app through StartApp with level 57, temperature 315
 * and good health, then read views by id, tap buttons and run the main looper with idle or idleFor
 * so that posted and delayed work runs. The expected times follow from MyConstant's full-charge
 * durations scaled by the level; the timer test calls MyUtils alone without launching anything.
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
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BatteryScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    private void start(int savedMode) {
        // Written with commit before launch so the screen finds the mode when it is created.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putInt("mode", savedMode).commit();
        activity = StartApp.launch(57, 315, BatteryManager.BATTERY_HEALTH_GOOD).get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper before the test reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int brightness() {
        return Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    @Test
    public void batteryLevelFillsTheScreen() {
        start(0);
        assertEquals("57", text(R.id.setbatteryPercent));
        assertEquals("57 %", text(R.id.setpercent));
        // 57% of the 32-hour ultra duration is 18.24 hours, shown as 18h 14m; 57% of the 20-hour
        // normal duration is 11.4 hours, 11h 24m.
        assertEquals("18h 14m", text(R.id.setultra));
        assertEquals("11h 24m", text(R.id.setnormal));
        // Saved mode 0 picks the normal duration for the remaining time.
        assertEquals("About 11h 24m Left", text(R.id.setremainning));
        for (int id : new int[] {R.id.setbattery, R.id.setbattery1}) {
            MyWaveDrawable wave = (MyWaveDrawable) ((ImageView) activity.findViewById(id)).getDrawable();
            // Both wave images take the battery level on the drawable's 0 to 10000 scale: 57
            // becomes 5700.
            assertEquals(5700, wave.getLevel());
            assertTrue(wave.isRunning());
        }
    }

    @Test
    public void remainingTimeFollowsTheSavedUltraMode() {
        start(1);
        // Saved mode 1 picks the ultra duration instead.
        assertEquals("About 18h 14m Left", text(R.id.setremainning));
    }

    @Test
    public void logsRunningUserAppsOnly() {
        // One plain user app, one with the system flag and one with the stopped flag; only the
        // first may appear under log tag AAA.
        installApp("com.example.notes", 0);
        installApp("com.example.system", ApplicationInfo.FLAG_SYSTEM);
        installApp("com.example.stopped", ApplicationInfo.FLAG_STOPPED);
        start(0);
        String log = ShadowLog.getLogsForTag("AAA").toString();
        assertTrue(log.contains("com.example.notes"));
        assertFalse(log.contains("com.example.system"));
        assertFalse(log.contains("com.example.stopped"));
    }

    private void installApp(String name, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void leavingTheScreenUnregistersTheBatteryReceiver() {
        ActivityController<MainActivity> controller = StartApp.launch(57, 315, BatteryManager.BATTERY_HEALTH_GOOD);
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        Fragment screen = fragments.getFragments().get(0);
        // Detaching and attaching rebuilds the first screen's view; a count of exactly one
        // receiver shows the rebuild left no second registration, and destroying the activity must
        // leave none.
        fragments.beginTransaction().detach(screen).commitNow();
        fragments.beginTransaction().attach(screen).commitNow();
        assertEquals(1, shadowOf(app).getReceiversForIntent(battery).size());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(app).getReceiversForIntent(battery).isEmpty());
    }

    @Test
    public void normalModeStepsThroughAndSetsBrightness() {
        start(1);
        tap(R.id.btnnormal);
        // Normal is stored as mode 0, replacing the mode 1 saved at start.
        assertEquals(0, MyUtils.pref.getInt("mode", -1));
        assertEquals("About 11h 24m Left", text(R.id.setremainning));
        assertTrue(shown(R.id.laynormal));
        ImageView button = activity.findViewById(R.id.btnnormal);
        // While the steps run, the button shows its highlighted image.
        assertEquals(R.drawable.normal_h, shadowOf(button.getDrawable()).getCreatedFromResId());
        int green = app.getColor(R.color.green);
        int lightblack = app.getColor(R.color.lightblack);
        int[] steps = {R.id.t1, R.id.t2, R.id.t3, R.id.t4};
        // The waits add up: at 750, 1000 and 1500 ms after the tap, step i has turned green while
        // step i + 1 is still light black.
        long[] waits = {750, 250, 500};
        for (int i = 0; i < waits.length; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waits[i]));
            assertEquals(green, ((TextView) activity.findViewById(steps[i])).getCurrentTextColor());
            assertEquals(lightblack, ((TextView) activity.findViewById(steps[i + 1])).getCurrentTextColor());
        }
        // 1500 ms more, 3000 in all, and the run has ended: brightness at 50% is 127, the panel is
        // hidden, and the button and steps are back to normal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(50 * 255 / 100, brightness());
        assertFalse(shown(R.id.laynormal));
        assertEquals(R.drawable.normal, shadowOf(button.getDrawable()).getCreatedFromResId());
        for (int id : steps) {
            assertEquals(lightblack, ((TextView) activity.findViewById(id)).getCurrentTextColor());
        }
    }

    @Test
    public void ultraModeShowsTheExtraTime() {
        start(0);
        tap(R.id.btnultra);
        assertEquals(1, MyUtils.pref.getInt("mode", -1));
        assertTrue(shown(R.id.layultra));
        // The gain of ultra over normal at 57%: 12 hours times 0.57 is 6.84 hours, shown as 6h
        // 50m.
        assertEquals("6h 50m", text(R.id.setincreasetime));
        assertFalse(shown(R.id.laynormalbtns));
        assertTrue(shown(R.id.layultrabtns));
    }

    @Test
    public void applyUltraTurnsSavingsOn() {
        start(0);
        ContentResolver resolver = app.getContentResolver();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // Every setting starts on, so each assertion after apply shows that the code switched it.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1);
        wifi.setWifiEnabled(true);
        bluetooth.enable();
        ContentResolver.setMasterSyncAutomatically(true);
        tap(R.id.btnultra);
        tap(R.id.btnultraapply);
        // Ultra applies 20% brightness, 51 on the 0 to 255 scale.
        assertEquals(20 * 255 / 100, brightness());
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, -1));
        assertFalse(wifi.isWifiEnabled());
        assertFalse(bluetooth.isEnabled());
        assertFalse(ContentResolver.getMasterSyncAutomatically());
        assertFalse(shown(R.id.layultra));
        assertFalse(shown(R.id.layultrabtns));
        assertTrue(shown(R.id.laynormalbtns));
    }

    @Test
    public void timerGivesHoursAndPaddedMinutes() {
        // Just under a minute rounds down to 0 minutes.
        assertEquals("0h 00m", MyUtils.getmilliSecondsToTimer(59_999));
        assertEquals("1h 05m", MyUtils.getmilliSecondsToTimer(65 * 60_000));
        // Hours run past 24 and the extra 59,999 ms is dropped.
        assertEquals("25h 59m", MyUtils.getmilliSecondsToTimer((26 * 60 - 1) * 60_000 + 59_999));
    }
}
