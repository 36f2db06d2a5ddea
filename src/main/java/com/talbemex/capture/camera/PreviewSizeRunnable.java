/*
 * Applies the camera's preview size to a CameraTextureView's transform when the size is known.
 * Otherwise it posts a DELAY_SIZE message to the view's handler so that the handler can retry.
 */
package com.talbemex.capture.camera;

import android.graphics.Point;

class PreviewSizeRunnable
        implements Runnable
{
    final CameraTextureView preview;

    PreviewSizeRunnable( CameraTextureView preview )
    {
        this.preview = preview;
    }

    @Override
    public void run()
    {
        CameraWrapperBase wrapperBase = CameraWrapperBase.get();
        // A missing wrapper and a wrapper with no preview size both take the retry path.
        Point previewSizePoint = wrapperBase == null ? null : wrapperBase.getPreviewSizeAsPoint();
        if( previewSizePoint != null )
        {
            CameraTextureView.updateTransform( preview, previewSizePoint.x, previewSizePoint.y );
        }
        else
        {
            // Pending DELAY_SIZE messages are removed first, so repeated runs leave at most one
            // queued.
            preview.handler.removeMessages( CameraTextureView.PreviewHandler.DELAY_SIZE );
            preview.handler.obtainMessage( CameraTextureView.PreviewHandler.DELAY_SIZE ).sendToTarget();
        }
    }
}
