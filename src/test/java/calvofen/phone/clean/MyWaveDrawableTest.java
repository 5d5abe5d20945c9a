/*
 * Tests MyWaveDrawable on a 120 x 200 image with amplitude 10, wave length 40 and speed 7, reading
 * the path it draws from Robolectric's recording canvas. One test checks the painted area at
 * several levels; the other runs frames on the main looper until the drawable is stopped.
 */
package calvofen.phone.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPath;

@RunWith(RobolectricTestRunner.class)
public class MyWaveDrawableTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private MyWaveDrawable wave() {
        MyWaveDrawable wave = new MyWaveDrawable(activity, R.drawable.battary_lower);
        wave.setBounds(0, 0, wave.getIntrinsicWidth(), wave.getIntrinsicHeight());
        wave.setWaveAmplitude(10);
        wave.setWaveLength(40);
        wave.setWaveSpeed(7);
        return wave;
    }

    private static Path painted(MyWaveDrawable wave) {
        Canvas canvas = new Canvas();
        wave.draw(canvas);
        // The path must be painted with the bitmap shader the constructor set.
        assertTrue(shadowOf(canvas).getDrawnPathPaint(0).getShader() instanceof BitmapShader);
        return shadowOf(canvas).getDrawnPath(0);
    }

    private static RectF paintedBounds(MyWaveDrawable wave, int level) {
        wave.setLevel(level);
        RectF bounds = new RectF();
        painted(wave).computeBounds(bounds, true);
        return bounds;
    }

    @Test
    public void paintsTheImageUpToTheLevel() {
        MyWaveDrawable wave = wave();
        assertEquals(200, wave.getIntrinsicHeight());
        // Level 0 puts the mean on the bottom edge and flattens the wave, leaving no height.
        assertEquals(0, paintedBounds(wave, 0).height(), 0);
        RectF part = paintedBounds(wave, 5700);
        assertEquals(200, part.bottom, 0);
        assertEquals(0, part.left, 0);
        assertEquals(120, part.right, 0);
        // The mean sits at 86 with crests 10 above it; the tolerance of 1 covers vertices, 4
        // pixels apart, that miss the exact crest.
        assertEquals(200 - 114 - 10, part.top, 1);
        // At full level the amplitude clamps to 0, so the path is the whole image.
        assertEquals(new RectF(0, 0, 120, 200), paintedBounds(wave, 10000));
    }

    @Test
    public void startKeepsTheWaveMovingFrameByFrame() {
        MyWaveDrawable wave = wave();
        ImageView view = new ImageView(activity);
        activity.setContentView(view);
        // Attaching the drawable to a view in the activity gives it a callback, through which
        // start and run schedule frames on the main looper.
        view.setImageDrawable(wave);
        wave.setLevel(5000);
        wave.start();
        List<ShadowPath.Point> frame = shadowOf(painted(wave)).getPoints();
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            List<ShadowPath.Point> next = shadowOf(painted(wave)).getPoints();
            // Each 16 ms frame moves the offset by 7, so the points change.
            assertNotEquals(frame, next);
            frame = next;
        }
        wave.stop();
        assertFalse(wave.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Once stopped, no frame runs in the next 100 ms and the path stays as it was.
        assertEquals(frame, shadowOf(painted(wave)).getPoints());
    }
}
