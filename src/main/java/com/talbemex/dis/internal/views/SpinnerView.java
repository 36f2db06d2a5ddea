/*
 * Draws a crosshair of four short strokes around the view's centre and slides the whole view down
 * as progress rises. onLayout records the view height as size, and setProgress turns a 0–100 value
 * into a fraction of it. Both then call rebuildPath, which redraws the strokes for the current
 * view size and shifts the view by size times that fraction.
 */
package com.talbemex.dis.internal.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;

import com.talbemex.dis.progress.ProgressListener;
import com.talbemex.dms.R;

public class SpinnerView extends View implements ProgressListener {

    private int color;
    private int size;
    private float offsetX = 0f;
    private float offsetY = 0f;
    private float progress = 0f;
    private Path path = new Path();
    private final Paint paint = new Paint();

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = context.getResources();
        color = resources.getColor(R.color.dis_spinner);
    }

    @Override
    public void setProgress(int progress) {
        // Integer progress from 0 to 100 becomes a fraction; for example 50 gives 0.5, so with
        // size 200 offsetY becomes 100 pixels.
        this.progress = (float) progress / 100;
        offsetX = 0f;
        offsetY = size * this.progress;
        rebuildPath();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.OVERLAY);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top,
                            int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            int centerX = (right - left) / 2;
            int centerY = (bottom - top) / 2;
            // size is twice the integer half height, so it equals the height when that is even and
            // is one less when odd; a half height of 0 falls back to the top coordinate.
            if (centerY == 0) {
                centerY = top;
            }
            size = centerY * 2;
            // Keeps the offset in step with the new size when progress was set before layout
            // happened.
            if (progress != 0) {
                offsetY = size * progress;
            }
            rebuildPath();
        }
    }

    private void rebuildPath() {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // A 2 dp stroke rounded to whole pixels; for example a density of 1.5 gives 3.
        int strokeWidth = (int) (2.0f * scale + 0.5f);

        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        int w = getWidth();
        int h = getHeight();
        int centerX = w >> 1;
        int centerY = h >> 1;
        // Tick sizes come from the shorter side; with 120 px, inner is 10 (integer division) and
        // outer is 12, so each tick runs from 10 to 22 px off the centre.
        w = w > h ? h : w;
        float inner = w / 12;
        float outer = w / 10.0f;
        path = null;
        path = new Path();
        path.moveTo(centerX, centerY - inner);
        path.lineTo(centerX, centerY - inner - outer);

        path.moveTo(centerX, centerY + inner);
        path.lineTo(centerX, centerY + inner + outer);

        path.moveTo(centerX - inner, centerY);
        path.lineTo(centerX - inner - outer, centerY);

        path.moveTo(centerX + inner, centerY);
        path.lineTo(centerX + inner + outer, centerY);

        // Positioning at the laid-out left and top plus the offsets makes the view's translation
        // equal the offsets, so it moves down by offsetY without a new layout.
        float currentX = getLeft();
        float currentY = getTop();
        setX(currentX + offsetX);
        setY(currentY + offsetY);

        invalidate();
    }
}
