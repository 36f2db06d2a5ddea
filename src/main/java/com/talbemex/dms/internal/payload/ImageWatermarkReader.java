/*
 * Serves payload fields for an image-watermark read by decoding it lazily into a PayloadInfo and
 * answering each getter from it, falling back to PayloadReader only for AI lookups. The decoded
 * GS1 string, when present, also feeds the inherited dataBarInfos list, so the base-class AI
 * helpers work on watermark data.
 */
package com.talbemex.dms.internal.payload;

import com.talbemex.dms.imported.CpmBase;

public class ImageWatermarkReader extends PayloadReader {
  private PayloadInfo payloadInfo;

  ImageWatermarkReader(CpmBase cpmBase) {
    super(cpmBase);
  }

  /**
   * Parses at most once per success: a null result from PayloadInfo.parse leaves the field null,
   * so every later getter parses again. dataBarInfos is filled only when the payload carries a
   * non-empty GS1 string.
   */
  private boolean loadPayloadInfo() {
    if (payloadInfo == null) {
      payloadInfo = PayloadInfo.parse(cpmBase.getCpmPath());
      if (payloadInfo != null) {
        String gs1 = payloadInfo.getGs1();
        if (gs1 != null && gs1.length() != 0) {
          dataBarInfos = DataBarInfo.getDataBarInfoForGs1String(gs1);
        }
      }
    }
    return payloadInfo != null;
  }

  @Override
  protected boolean loadDataBarInfos() {
    return loadPayloadInfo();
  }

  @Override
  public String getCompanyPrefix() {
    return loadPayloadInfo() ? payloadInfo.getCompanyPrefix() : null;
  }

  @Override
  public String getEan8() {
    String value = getGtin14();
    // Only a GTIN-14 with six leading zeros maps to EAN-8, e.g. "00000012345670" becomes
    // "12345670".
    return value != null && value.startsWith("000000") ? value.substring(6) : null;
  }

  @Override
  public String getAi91() {
    return loadPayloadInfo() ? payloadInfo.getExtraData() : null;
  }

  @Override
  public String getFilterValue() {
    return loadPayloadInfo() ? payloadInfo.getFilterValue() : null;
  }

  @Override
  public String getGs1String() {
    return cpmBase.isObscured() ? null : loadPayloadInfo() ? payloadInfo.getGs1() : null;
  }

  @Override
  public String getGtin14() {
    return cpmBase.isObscured() ? null : loadPayloadInfo() ? payloadInfo.getGtin14() : null;
  }

  @Override
  public String getIndicatorDigit() {
    return loadPayloadInfo() ? payloadInfo.getIndicatorDigit() : null;
  }

  @Override
  public String getItemReference() {
    return loadPayloadInfo() ? payloadInfo.getItemReference() : null;
  }

  @Override
  public String getSerialNumber() {
    return loadPayloadInfo() ? payloadInfo.getSerialNumber() : null;
  }

  @Override
  public String getSgtin() {
    return loadPayloadInfo() ? payloadInfo.getSgtin() : null;
  }

  @Override
  public String getUpce() {
    return cpmBase.isObscured() ? null : loadPayloadInfo() ? payloadInfo.getUpce() : null;
  }

  @Override
  public String getAiValue(String ai) {
    return loadPayloadInfo() ? super.getAiValue(ai) : null;
  }
}
