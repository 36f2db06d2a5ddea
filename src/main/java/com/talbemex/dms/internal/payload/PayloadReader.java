/*
 * Extracts barcode payload values from a CpmBase read. Most getters answer straight from the
 * barcode's type and value; the rest use a lazily parsed list of GS1 application-identifier
 * entries held in dataBarInfos. Obscured reads yield null from most value getters. Subclasses
 * override loadDataBarInfos and the getters that have no barcode source here, which return null.
 */
package com.talbemex.dms.internal.payload;

import com.talbemex.dis.dialog.DisUtils;
import com.talbemex.dms.imported.CpmBase;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayloadReader {
  final CpmBase cpmBase;
  List<DataBarInfo> dataBarInfos;

  PayloadReader(CpmBase cpmBase) {
    this.cpmBase = cpmBase;
  }

  /**
   * Parses the barcode's AI list once; a null result is retried on the next call.
   */
  protected boolean loadDataBarInfos() {
    if (dataBarInfos == null) {
      dataBarInfos = DataBarInfo.getDataBarInfoForBarcode(cpmBase.getCpmPath());
    }
    return dataBarInfos != null;
  }

  public String getCode128() {
    return (cpmBase.isCode128() || cpmBase.isGS1_128()) && !cpmBase.isObscured() ? cpmBase.getBarcodeValue() : null;
  }

  public String getCode39() {
    return cpmBase.isCode39() && !cpmBase.isObscured() ? cpmBase.getBarcodeValue() : null;
  }

  public String getCompanyPrefix() {
    return null;
  }

  public String getDataBar() {
    return cpmBase.isDataBar() ? getGs1String() : null;
  }

  public String getEan8() {
    if (cpmBase.isObscured()) {
      return null;
    }

    return cpmBase.isValidEan8Barcode() ? DisUtils.padLeft(cpmBase.getBarcodeValue(), 8) : null;
  }

  // Value of Application Identifier 91.
  public String getAi91() {
    return getAiValue("91");
  }

  /**
   * Returns the GIAI.
   *
   * @return The GIAI.
   */
  public String getGiai() {
    // A version-8, subtype-1 value is hexadecimal: "FF" becomes "255" and is padded to 17
    // characters, while more than 17 decimal digits yields null. Without such a value, the GIAI
    // comes from AI 8004.
    String value = cpmBase.getValueForVersionAndSubtype(8, 1);

    if (value != null) {
      BigInteger in = new BigInteger(value, 16);
      value = in.toString();
      return value.length() > 17 ? null : DisUtils.padLeft(value, 17);
    } else {
      return getAiValue("8004");
    }
  }

  public String getFilterValue() {
    return null;
  }

  public Map<String, String> getAiMap() {
    Map<String, String> ret = new HashMap<>();

    if (loadDataBarInfos()) {
      for (DataBarInfo info : dataBarInfos) {
        // A repeated AI keeps its last value here, while getAiValue returns the first.
        ret.put(info.AI, info.Value);
      }
    }

    return ret;
  }

  /**
   * Get a formatted Application Identifier string for this payload.
   *
   * @return Formatted Application Identifier String.
   */
  public String getFormatted() {
    // Called first so dataBarInfos is loaded before it is formatted; a null GS1 string means null
    // output.
    String ret = getGs1String();
    return ret != null ? DataBarInfo.getFormatted(dataBarInfos) : ret;
  }

  public String getUnformatted() {
    String ret = getGs1String();
    return ret != null ? DataBarInfo.getUnformattedList(dataBarInfos) : ret;
  }

  /**
   * Returns the GS1 Application Identifier String encoded by a GS1_128 barcode or GS1_DataBar image.
   */
  public String getGs1String() {
    if (cpmBase.isObscured()) {
      return null;
    }

    // When no AI list can be loaded, one is built from the GTIN-14 under AI 01, so a plain UPC-A
    // or EAN-13 read still yields a GS1 string.
    if (!loadDataBarInfos()) {
      if (dataBarInfos == null) {
        String gt14 = getGtin14();

        if (gt14 != null && gt14.length() != 0) {
          dataBarInfos = DataBarInfo.getDataBarInfoForGs1String("01" + gt14);
        }
      }

      if (dataBarInfos == null) {
        return null;
      }
    }

    return DataBarInfo.getGs1StringForDataBarInfo(dataBarInfos, false);
  }

  public String getGtin14() {
    if (cpmBase.isObscured()) {
      return null;
    }

    String ret = null;

    // Branch order decides the source: UPC-A and EAN-13 values are padded to 14, UPC-E is expanded
    // natively, ITF GTIN is padded, and only other barcodes consult AI 01.
    if (cpmBase.isValidUpcaBarcode() || cpmBase.isValidEan13Barcode()) {
      ret = DisUtils.padLeft(cpmBase.getBarcodeValue(), 14);
    } else if (cpmBase.isValidUpceBarcode()) {
      ret = PayloadInfo.convertUpce(cpmBase.getBarcodeValue());
    } else if (cpmBase.isCodeITF_GTIN()) {
      ret = DisUtils.padLeft(cpmBase.getBarcodeValue(), 14);
    } else if (loadDataBarInfos()) {
      ret = getAiValue("01");
    }

    return ret;
  }

  public String getIndicatorDigit() {
    return null;
  }

  public String getItemReference() {
    return null;
  }

  public String getPdf417() {
    return cpmBase.isPDF417() && !cpmBase.isObscured() ? cpmBase.getValue() : null;
  }

  public String getQrCode() {
    return cpmBase.isQRCode() && !cpmBase.isObscured() ? cpmBase.getValue() : null;
  }

  public String getSerialNumber() {
    return getAiValue("21");
  }

  public String getSgtin() {
    return null;
  }

  public String getUpce() {
    return cpmBase.isObscured() ? null : cpmBase.isValidUpceBarcode() ? DisUtils.padLeft(cpmBase.getBarcodeValue(), 8)
            : null;
  }

  public String getVariableMeasure() {
    String ret = getGtin14();

    if (cpmBase.isObscured()) {
      return null;
    }

    // Either prefix drops the first three characters of the GTIN-14; any other GTIN-14 yields
    // null.
    if (ret != null) {
      if (ret.startsWith("002")) {
        ret = ret.substring(3);
      } else if (ret.startsWith("02")) {
        ret = ret.substring(3);
      } else {
        ret = null;
      }
    }

    return ret;
  }

  /**
   * Get an Application Identifier value for this payload.
   *
   * @param ai Application Identifier.
   * @return Application Identifier String.
   */
  public String getAiValue(String ai) {
    if (cpmBase.isObscured()) {
      return null;
    }

    if (loadDataBarInfos()) {
      // Returns the first entry whose AI matches exactly; no match or no list gives null.
      for (DataBarInfo info : dataBarInfos) {
        if (info.getAI().equals(ai)) {
          return info.getValue();
        }
      }
    }

    return null;
  }
}
