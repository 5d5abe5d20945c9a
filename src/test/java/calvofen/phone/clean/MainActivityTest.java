/*
 * Launches the app and checks that a view from each screen is shown, meaning both fragments were
 * added to the scrolling column.
 */
package calvofen.phone.clean;

import static org.junit.Assert.assertTrue;

import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsFromTheManifestWithBothScreens() {
        MainActivity activity = StartApp.launch(57, 315, BatteryManager.BATTERY_HEALTH_GOOD).get();
        assertTrue(activity.findViewById(R.id.setpercent).isShown());
        assertTrue(activity.findViewById(R.id.settemprature).isShown());
    }
}
