package com.talbemex.dis.internal.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Draws a translucent black overlay with a transparent rectangular hole over part of the view.
 * <p>The <code>region</code> property controls the position and size of the hole. It is normalized so that:
 * <ul>
 *    <li>(0, 0) is the left, top corner of the view
 *    <li>(1, 1) is the right, bottom corner of the view
 * </ul>
 * The "hole" it excavates in the view is shown whenever <code>region</code> is not a full view rect.</p>
 */
@SuppressWarnings("unused")
public class CameraMaskView extends View {

    private RectF region;
    private Paint clearPaint;
    private float alpha = 0.4f;
    private Rect hole;

    private boolean drawHole;
    private RectF rotatedRegion;
    private Matrix matrix;

    public CameraMaskView(Context context){
        super(context);
        init();
    }

    private void init(){
        clearPaint= new Paint();
        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setAlpha(0);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        hole = new Rect();
        region = new RectF(0, 0, 1, 1);
        setBackgroundColor(Color.BLACK);
        setAlpha(0);
        drawHole = false;
        rotatedRegion = new RectF();
        matrix = new Matrix();
    }

    public void setRegion(RectF region) {
        this.region = region;
        updateHole();

        drawHole = region.width() < 1 || region.height() < 1;
        setAlpha(drawHole ? alpha : 0);
        invalidate();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawHole) {
            canvas.drawRect(hole, clearPaint);
        }
    }

    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateHole();
    }

    private void updateHole() {
        int w = getWidth();
        int h = getHeight();

        RectF realRegion = this.region;

        // convert orientation to degrees
        int degrees = -((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation() * 90;
        if (degrees != 0){
            // rotate the capture region
            matrix.setRotate(degrees, 0.5f, 0.5f);
            matrix.mapRect(rotatedRegion, region);
            realRegion = rotatedRegion;
        }

        hole.left = (int)(w * realRegion.left);
        hole.top = (int)(h * realRegion.top);
        hole.right = (int)(w * realRegion.right);
        hole.bottom = (int)(h * realRegion.bottom);
    }

  public CameraMaskView(Context context, AttributeSet attrs) {
    super(context, attrs);
      init();
  }

}
