package com.talbemex.capture.camera;

import android.hardware.camera2.CaptureResult;
import android.media.Image;

// Limits how many frames may be pending on the background thread.
// shouldProcess() lets a subclass skip frames, for example every other one.
abstract class FrameThrottle
{
		private final int maxPending;
		private int pendingCount;

		FrameThrottle( final int maxPending)
		{
		this.maxPending = maxPending;
		this.pendingCount = 0;
		}

		// Count a frame as pending.
		void acquire()
		{
		pendingCount++;
		}

		// Whether there is room for another frame (i.e. looper isn't backed up too much).
		boolean hasCapacity()
		{
		return pendingCount < maxPending-1;
		}

		// Count a pending frame as done.
		void release()
		{
		pendingCount--;
		}

		// Return true if the frame should be processed; false to drop it.
		abstract boolean shouldProcess();

		// Receives a captured frame together with its format and capture result.
		abstract void onFrame( final Image image, final HelperCaptureFormat format, CaptureResult captureResult);
}
