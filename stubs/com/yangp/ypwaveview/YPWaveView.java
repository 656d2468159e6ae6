// Stand-in for the YPWaveView library view: draws the progress (0..100) as a liquid level rising
// from the bottom, a behind wave a little above a front wave, without animation.
package com.yangp.ypwaveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws progress, clamped to 0..100, as two filled sine bands, the behind one half a cycle out of
 * phase and 3% of the height higher; zero progress or an empty view draws nothing, and each setter
 * only redraws.
 */
public class YPWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path behindPath = new Path();
    private final Path frontPath = new Path();
    private int progress;
    private int waveStrong = 50;
    private int frontWaveColor = 0xFF2196F3;
    private int behindWaveColor = 0xFF90CAF9;

    public YPWaveView(Context context) {
        super(context);
    }

    public YPWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setWaveStrong(int waveStrong) {
        this.waveStrong = waveStrong;
        invalidate();
    }

    public void setFrontWaveColor(int color) {
        this.frontWaveColor = color;
        invalidate();
    }

    public void setBehindWaveColor(int color) {
        this.behindWaveColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int clamped = Math.max(0, Math.min(100, progress));
        if (width == 0 || height == 0 || clamped == 0) {
            return;
        }
        float level = height - height * clamped / 100f;
        // The wave height grows with waveStrong (0..100), up to 4% of the view height.
        float amplitude = height * 0.04f * Math.max(0, Math.min(100, waveStrong)) / 100f;
        float raise = height * 0.03f;

        paint.setColor(behindWaveColor);
        canvas.drawPath(wave(behindPath, width, height, level - raise, amplitude, (float) Math.PI), paint);
        paint.setColor(frontWaveColor);
        canvas.drawPath(wave(frontPath, width, height, level, amplitude, 0f), paint);
    }

    private static Path wave(Path path, int width, int height, float top, float amplitude, float phase) {
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            path.lineTo(x, top + amplitude * (float) Math.sin(2 * Math.PI * x / width + phase));
        }
        path.lineTo(width, top + amplitude * (float) Math.sin(2 * Math.PI + phase));
        path.lineTo(width, height);
        path.close();
        return path;
    }
}
