package com.talbemex.dms.internal;

/**
 * The result that ImageReader fills frame by frame: a ReaderResultImpl, which its detectors fill.
 */
public class MutableReaderResult extends ReaderResultImpl
{
}
