package com.talbemex.dms.internal;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Objects of this class are passed to external clients via the SDK Result Dispatcher. This class stores SDK payloads obtained
 * during image processing, metadata obtained during processing, listing of new payloads (those found on current
 * processed frame), listing of all payloads added to this result, image size, and the image data.
 */
public class ReaderResultImpl implements com.talbemex.dms.readers.ReaderResult
{
    private List<com.talbemex.dms.payload.Payload> newPayloads;
    private List<com.talbemex.dms.payload.Payload> payloads;
    private Map<com.talbemex.dms.payload.Payload, List<com.talbemex.dms.readers.DataDictionary>> metadataByPayload;

    private Point imageSize;
    private com.talbemex.dms.readers.ImageFrame imageFrame;

    private int symbologies = 0;
    private int frameNumber = 0;

    @Override
    public int getFrameNumber()
    {
        return frameNumber;
    }

    @Override
    public com.talbemex.dms.readers.ImageFrame getImageFrame()
    {
        return imageFrame;
    }

    @Override
    public Point getImageSize()
    {
        return imageSize;
    }

    @Override
    public List<com.talbemex.dms.readers.DataDictionary> getMetadata(com.talbemex.dms.payload.Payload payload)
    {
        if (metadataByPayload != null) {
            return metadataByPayload.get(payload);
        }
        else {
            return null;
        }
    }

    @Override
    public Map<com.talbemex.dms.payload.Payload, List<com.talbemex.dms.readers.DataDictionary>> getMetadataForAllPayloads()
    {
        return metadataByPayload;
    }

    @Override
    public List<com.talbemex.dms.payload.Payload> getNewPayloads()
    {
        return newPayloads;
    }

    @Override
    public List<com.talbemex.dms.payload.Payload> getPayloads()
    {
        return payloads;
    }

    @Override
    public int getSymbologiesProcessed()
    {
        return symbologies;
    }

    /**
     * Adds processed symbology to processed symbologies index.
     *
     * @param symbology Symbology mask value (use of Symbology class is advised)
     */
    public void addSymbologies(int symbology)
    {
        symbologies = symbologies | symbology;
    }

    /**
     * Sets the current frame number for which this result is intended.
     *
     * @param number New frame number for this result
     */
    public void setFrameNumber(int number)
    {
        frameNumber = number;
    }

    /**
     * Sets the image size for which this result is intended.
     *
     * @param size New image size
     */
    public void setImageSize(Point size)
    {
        imageSize = size;
    }


    /**
     * Processes an image from camera helper and store in reader result object.
     * Internal ImageFrame reference is set here for current image in reader result.
     *
     * @param index Image frame index of ImageData (retrieved from EventCallback parameters).
     * @param imageData Image data from camera helper.
     */
    public void processImage(int index, com.talbemex.capture.camera.ImageData imageData)
    {
        imageFrame = com.talbemex.dms.internal.ImageFrameCache.getInstance().obtainFrame(index, imageData);
    }

    /**
     * Non-destructively adds payload to reader result. The metadata object is appended to the payload's
     * metadata list. Duplicate payloads are skipped, but their metadata objects are appended.
     * Also, new payloads are stored for special query retrieval if flag newPayloadFlag is set.
     *
     * @param payload new payload to store
     * @param metadata metadata object associated with this payload
     * @param newPayloadFlag flag indicating this is a new payload for a frame (thus it was not seen in prior frame)
     *
     * @see #getNewPayloads()
     */
    public void addPayload(com.talbemex.dms.payload.Payload payload, com.talbemex.dms.readers.DataDictionary metadata, boolean newPayloadFlag)
    {
        if (newPayloadFlag) {
            if (newPayloads == null) {
                newPayloads = new ArrayList<com.talbemex.dms.payload.Payload>();
            }

            if (newPayloads.contains(payload) == false) {
                newPayloads.add(payload);
            }
        }

        if (payloads == null) {
            payloads = new ArrayList<com.talbemex.dms.payload.Payload>();
        }

        if (payloads.contains(payload) == false) {
            payloads.add(payload);
        }

        if (metadataByPayload == null) {
            metadataByPayload = new HashMap<com.talbemex.dms.payload.Payload, List<com.talbemex.dms.readers.DataDictionary>>();
        }

        List<com.talbemex.dms.readers.DataDictionary> metadatas;

        if (metadataByPayload.containsKey(payload)) {
            metadatas = metadataByPayload.get(payload);
        }
        else {
            metadatas = new ArrayList<com.talbemex.dms.readers.DataDictionary>();
            metadataByPayload.put(payload, metadatas);
        }

        metadatas.add(metadata);
    }
}
