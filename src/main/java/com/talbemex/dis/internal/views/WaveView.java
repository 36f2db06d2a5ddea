/*
 * Draws a white circle outline, 2 dp wide, that grows from the centre to the edge of the view and
 * fades as it grows, repeating forever. The animator is built in onSizeChanged, so startAnimation
 * does nothing until the view has been sized. Detaching from the window cancels it.
 */
package com.talbemex.dis.internal.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

class WaveView extends View {

   private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private final PointF center;
   private Animator animator;
   private float radius;
   private float maxRadius;

   public WaveView(Context context, AttributeSet attrs) {
      super(context, attrs);

      paint.setColor(Color.WHITE);
      float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
      paint.setStrokeWidth(width);
      paint.setStyle(Paint.Style.STROKE);

      center = new PointF();

   }

   void startAnimation() {
      if (animator != null) {
         animator.start();
      }
   }

   @Override protected void onDetachedFromWindow() {
      if (animator != null) {
         animator.cancel();
      }
      super.onDetachedFromWindow();
   }

   @Override protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      canvas.drawCircle(center.x, center.y, radius, paint);
   }

   @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      center.set((float)w / 2, (float)h / 2);
      // The stroke width is subtracted so the whole outline stays inside the view: for a 200 by
      // 100 px view with a 4 px stroke, maxRadius is 50 - 4 = 46.
      maxRadius = Math.min(w, h) / 2f - paint.getStrokeWidth();
      ValueAnimator animator = ValueAnimator.ofFloat(0, maxRadius);
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
         @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
            applyAnimatedRadius(WaveView.this, (Float)valueAnimator.getAnimatedValue());
         }
      });
      animator.setDuration(2500);
      animator.setRepeatMode(ValueAnimator.RESTART);
      animator.setRepeatCount(ValueAnimator.INFINITE);
      animator.setInterpolator(new DecelerateInterpolator());
      this.animator = animator;
   }

   static void applyAnimatedRadius(WaveView view, float radius) {

      view.radius = radius;
      // Alpha falls with the square of the growth fraction: at half of maxRadius it is 255 - 255 *
      // 0.25, truncated to 191, and at maxRadius it is 0.
      int alpha = (int)(255f - 255f * (float)Math.pow(radius / view.maxRadius, 2));
      view.paint.setAlpha(alpha);
      view.postInvalidateOnAnimation();
   }
}
