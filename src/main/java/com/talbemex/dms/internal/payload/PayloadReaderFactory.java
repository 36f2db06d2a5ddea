package com.talbemex.dms.internal.payload;

import com.talbemex.dms.imported.CpmBase;

/**
 * Creates a PayloadReader based on the payload type (e.g. a watermark).
 */
public class PayloadReaderFactory {
  /**
   * Returns an ImageWatermarkReader for an image watermark payload, otherwise a PayloadReader.
   *
   * @param cpmBase Payload to read.
   * @return Applicable PayloadReader.
   */
  public static PayloadReader create(CpmBase cpmBase) {
    return cpmBase.isImageWatermark() ? new ImageWatermarkReader(cpmBase) : new PayloadReader(cpmBase);
  }
}
