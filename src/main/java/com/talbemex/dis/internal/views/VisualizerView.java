/*
 * Connects to a target view and a wave view found inside a parent Activity or View, mirrors its
 * own visibility onto the target and starts the wave on request.
 */
package com.talbemex.dis.internal.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talbemex.dms.R;

public class VisualizerView extends View {

   private View target = null;
   private WaveView wave = null;

   public VisualizerView(Context context, View parentView, AttributeSet attrs, int targetId) {
      super(context, attrs);

      findViews(parentView, targetId);
   }

   /**
    * A targetId of 0 falls back to R.id.visualizer, and a null parent makes the lookup search this
    * view itself. Views that are not found stay null, which turns setVisibility and startWave into
    * no-ops for them.
    */
   private void findViews(Object o, int targetId) {
      if (targetId == 0)
         targetId = R.id.visualizer;
      if (o instanceof Activity) {
         Activity act = (Activity)o;
         target = act.findViewById(targetId);
         wave = act.findViewById(R.id.viz_wave);
      }
      else if (o instanceof View) {
         View v = (View)o;
         target = v.findViewById(targetId);
         wave = v.findViewById(R.id.viz_wave);
      }
      else {
         target = findViewById(targetId);
         wave = findViewById(R.id.viz_wave);
      }
   }

   @Override public void setVisibility(int visibility) {
      super.setVisibility(visibility);
      if (target != null)
         target.setVisibility(visibility);
   }

   public void startWave() {
      if (wave != null)
         wave.startAnimation();
   }
}
