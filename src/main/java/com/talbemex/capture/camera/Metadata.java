/*
 * Wraps either legacy Camera.Parameters or a camera2 TotalCaptureResult and answers exposure and
 * flash queries from whichever one was given. The constructors pick the source with instanceof
 * checks, and each getter branches on isCaptureResult to read the matching API. The two-argument
 * constructor also keeps a CameraSelector, which supplies the compensation step that a capture
 * result lacks. An unrecognised input leaves every source null, so the getters fall back to 0, 0f
 * and FlashMode.None.
 */
package com.talbemex.capture.camera;

import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Rational;

/**
 * A wrapper to handle differences in camera metadata between the old and new camera APIs
 */
@SuppressWarnings("WeakerAccess")
public class Metadata
{
    /**
     * Set only when a TotalCaptureResult was passed. Every getter branches on this flag rather
     * than on whether captureResult is null.
     */
    private boolean isCaptureResult = false;
    private Camera.Parameters   parameters;
    private Object              captureResult;
    /**
     * Typed as Object and assigned only from a CameraSelector, which is the sole source of the
     * compensation step in camera2 mode.
     */
    private Object              characteristics;

    /**
     * This constructor leaves characteristics null, so getExposureCompensationStep returns 0 for a
     * capture result built here.
     */
    Metadata( Object metadata )
    {
        if( metadata instanceof Camera.Parameters )
        {
            this.parameters = ( Camera.Parameters )metadata;
        }
        else
        if( metadata instanceof TotalCaptureResult )
        {
            this.captureResult = metadata;
            this.isCaptureResult = true;
        }
    }

    Metadata( Object metadata, Object characteristics )
    {
        if( metadata instanceof Camera.Parameters )
        {
            this.parameters = ( Camera.Parameters )metadata;
        }
        else
        {
            if( metadata instanceof TotalCaptureResult )
            {
                this.captureResult = metadata;
                this.isCaptureResult = true;
            }
            // Characteristics are kept only on the non-legacy path, because legacy Parameters
            // report the step themselves.
            if( characteristics instanceof CameraSelector )
            {
                this.characteristics = characteristics;
            }
        }
    }

    /**
     * Returns the compensation index in steps, not EV. Multiplying it by
     * getExposureCompensationStep gives EV, for example index 2 with a step of 1/3 gives about
     * 0.67 EV.
     */
    public int getExposureCompensation()
    {
        int result = 0;
        if( isCaptureResult )
        {
            final CaptureResult.Key<Integer> EXPOSURE_COMPENSATION = CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION;
            Object value = ( ( CaptureResult )this.captureResult ).get( EXPOSURE_COMPENSATION );

            // The key can be absent from a result, in which case the default of 0 is returned.
            if( value instanceof Integer )
                result = ( Integer )value;
        }
        else
        {
            if( parameters != null )
                result = parameters.getExposureCompensation();
        }
        return result;
    }

    public float getExposureCompensationStep()
    {
        float step = 0.f;
        if( isCaptureResult )
        {
            final CameraCharacteristics.Key<Rational> EXPOSURE_STEP = CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP;
            Object value = null;
            if( characteristics != null )
                value = ( ( CameraSelector )characteristics ).getCharacteristic( EXPOSURE_STEP );

            if( value instanceof Rational )
            {
                Rational rational = ( Rational )value;
                // A Rational such as 1/3 becomes about 0.333f.
                step = rational.floatValue();
            }
        }
        else
        {
            if( parameters != null )
                step = parameters.getExposureCompensationStep();
        }
        return step;
    }

    public enum FlashMode
    {
        None,
        Off,
        Auto,
        On,
        RedEye,
        Torch
    }

    public FlashMode getFlashMode()
    {
        // None is kept when there is no source or when the reported value has no case below.
        FlashMode result = FlashMode.None;
        if( isCaptureResult )
        {
            final CaptureResult.Key<Integer> FLASH_MODE = CaptureResult.FLASH_MODE;
            Object value = ( ( CaptureResult )this.captureResult ).get( FLASH_MODE );

            if( value != null )
            {
                // Only single, off and torch are mapped, so this branch never yields Auto or
                // RedEye. FLASH_MODE_SINGLE is reported as On.
                switch( ( Integer )value )
                {
                    case CameraMetadata.FLASH_MODE_SINGLE:  result = FlashMode.On; break;
                    case CameraMetadata.FLASH_MODE_OFF:     result = FlashMode.Off; break;
                    case CameraMetadata.FLASH_MODE_TORCH:   result = FlashMode.Torch; break;
                }
            }
        }
        else
        {
            if( parameters != null )
            {
                String flashMode = parameters.getFlashMode();
                if( flashMode != null )
                {
                    // A switch on a null String throws NullPointerException, which is why the null
                    // check above is needed.
                    switch( flashMode )
                    {
                        case Camera.Parameters.FLASH_MODE_AUTO:     result = FlashMode.Auto; break;
                        case Camera.Parameters.FLASH_MODE_ON:       result = FlashMode.On; break;
                        case Camera.Parameters.FLASH_MODE_OFF:      result = FlashMode.Off; break;
                        case Camera.Parameters.FLASH_MODE_RED_EYE:  result = FlashMode.RedEye; break;
                        case Camera.Parameters.FLASH_MODE_TORCH:    result = FlashMode.Torch; break;
                    }
                }
            }
        }
        return result;
    }
}
