/*
 * A mutable holder of public fields with no methods or checks, so each field keeps Java's default
 * of null or zero until it is assigned.
 */
package com.talbemex.dms.internal.readers;

public class NativeTalbemexResult {
    public String mDecoderName;
    public long mFrameIndex ;
    public float mFineScale ;
    public float mRotation ;
    public int mFineLocationX;
    public int mFineLocationY;
    public int mCoarseScale ;
    public String mPayloadPath;
    public int mIsPrivate ;

    public int mCenterX;
    public int mCenterY;
}
