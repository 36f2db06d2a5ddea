package com.talbemex.dms.readers;

import android.graphics.Point;

import com.talbemex.dms.payload.Payload;

import java.util.List;
import java.util.Map;

/**
 * What a reader found in one frame or audio buffer.
 */
public interface ReaderResult
{
    int getFrameNumber();

    ImageFrame getImageFrame();

    Point getImageSize();

    List<DataDictionary> getMetadata(Payload payload);

    Map<Payload, List<DataDictionary>> getMetadataForAllPayloads();

    List<Payload> getNewPayloads();

    List<Payload> getPayloads();

    int getSymbologiesProcessed();
}
