/*
 * Paints a bitmap only inside a path that rises from the bottom of the bounds to a mean line set
 * by the level, with a sine top edge. The bitmap reaches the paint through a BitmapShader whose
 * matrix onBoundsChange sets, so draw only rebuilds the path. Once start runs, run reschedules
 * itself every frame through the drawable's callback, shifting offset by speed modulo the wave
 * length and invalidating, so each draw shows the wave moved on; stop removes the pending frame.
 */
package calvofen.phone.clean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * An image filled up to the drawable's level (0 shows nothing, 10000 all of it), its top edge a
 * sine wave that moves by the wave speed on each frame once started. Amplitude, wave length and
 * speed are in pixels.
 */
public class MyWaveDrawable extends Drawable implements Animatable, Runnable {
    /**
     * About sixty frames a second.
     */
    private static final long FRAME_MILLIS = 16;
    /**
     * Horizontal pixels between path vertices.
     */
    private static final int STEP = 4;

    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wave = new Path();
    private int amplitude;
    /**
     * Must stay above zero: run takes offset modulo it and draw divides by it.
     */
    private int waveLength = 1;
    private int speed;
    /**
     * Phase shift in pixels; with a non-negative speed it stays between 0 and waveLength - 1.
     */
    private int offset;
    private boolean running;

    public MyWaveDrawable(Context cn, int resId) {
        bitmap = BitmapFactory.decodeResource(cn.getResources(), resId);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public void setWaveAmplitude(int amplitude) {
        this.amplitude = amplitude;
        invalidateSelf();
    }

    public void setWaveLength(int waveLength) {
        this.waveLength = waveLength;
        invalidateSelf();
    }

    public void setWaveSpeed(int speed) {
        this.speed = speed;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Level 5700 on bounds 200 pixels high puts the mean line at 200 - 114 = 86.
        float mean = bounds.bottom - bounds.height() * getLevel() / 10000f;
        // The wave stays inside the image: flat when empty or full.
        float height = Math.min(amplitude, Math.min(mean - bounds.top, bounds.bottom - mean));
        wave.reset();
        wave.moveTo(bounds.left, bounds.bottom);
        // Runs one step past the right edge so the last vertex, once clamped, sits exactly on it:
        // with a width of 122 the x values end 120, then 124 clamped to 122.
        for (int x = bounds.left; x < bounds.right + STEP; x += STEP) {
            int clamped = Math.min(x, bounds.right);
            wave.lineTo(clamped, mean + height * (float) Math.sin(2 * Math.PI * (clamped + offset) / waveLength));
        }
        // Down the right edge and, on close, back along the bottom, so the fill lies under the
        // wave.
        wave.lineTo(bounds.right, bounds.bottom);
        wave.close();
        canvas.drawPath(wave, paint);
    }

    /** The image is stretched over the bounds. */
    @Override
    protected void onBoundsChange(Rect bounds) {
        Matrix matrix = new Matrix();
        // FILL scales width and height separately, so the image may be distorted to match the
        // bounds.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(bounds), Matrix.ScaleToFit.FILL);
        paint.getShader().setLocalMatrix(matrix);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void start() {
        // Keeps a second start from queuing a second chain of frames.
        if (!running) {
            running = true;
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MILLIS);
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** One frame: the wave moves on and the drawable redraws. */
    @Override
    public void run() {
        // Speed 7 and length 40 give offsets 0, 7, 14, ... 35, then 2.
        offset = (offset + speed) % waveLength;
        invalidateSelf();
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MILLIS);
    }
}
