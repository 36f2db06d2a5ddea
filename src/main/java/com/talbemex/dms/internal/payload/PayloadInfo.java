/*
 * Decodes an image-watermark reference into its product fields through a native library, which
 * turns the reference into a JSON document that parse then unpacks into an immutable value object.
 * Callers go through parse, which returns null unless the reference is a KE/WOM1 image and the
 * JSON holds every required key. The getters then expose the stored fields, rendering the filter
 * value and SGTIN as strings. convertUpce reuses the same native library for UPC-E expansion.
 */
package com.talbemex.dms.internal.payload;

import com.talbemex.dms.imported.CpmBase;
import com.talbemex.dms.internal.SdkInitProvider;
import com.talbemex.dms.readers.Manager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Information related to a Barcodes.IMAGEWATERMARK image.
 */
class PayloadInfo {

  static {
    // Runs once when the class is first initialized, so the native methods below are bound before
    // any call to parse or convertUpce.
    com.getkeepsafe.relinker.ReLinker.log(Manager.mLogger).loadLibrary(SdkInitProvider.getAppContext(), "ImageWatermark");
  }

  private final String upce;
  private final String gtin14;
  private final String serialNumber;
  private final String companyPrefix;
  private final String itemReference;
  private final String indicatorDigit;
  private final int filterValue;
  private final String extraData;
  private final String gs1;

  /**
   * Only nine of the arguments are kept in fields; the extra-data type and the expanded-fresh
   * values are accepted but not stored.
   */
  private PayloadInfo(String upce,
                      String gtin14,
                      String serialNumber,
                      String companyPrefix,
                      String itemReference,
                      String indicatorDigit,
                      int filterValue,
                      String extraData,
                      String extraDataType,
                      String gs1,
                      String sellBy,
                      String count,
                      String weightInLbRange1,
                      String weightInLbRange2,
                      String weightInKgRange1,
                      String weightInKgRange2,
                      String price) {
    this.upce = upce;
    this.gtin14 = gtin14;
    this.serialNumber = serialNumber;
    this.companyPrefix = companyPrefix;
    this.itemReference = itemReference;
    this.indicatorDigit = indicatorDigit;
    this.filterValue = filterValue;
    this.extraData = extraData;
    this.gs1 = gs1;
  }

  private static native String upceToGtin14(String upce);

  private static native String getPayloadInfo(String imagewatermark);

  /**
   * Expands a UPC-E value to a GTIN-14 with the native routine; PayloadReader.getGtin14 uses it
   * for UPC-E barcodes.
   */
  static String convertUpce(String upce) {
    return upceToGtin14(upce);
  }

  /**
   * Returns null for any reference other than an image with protocol KE and type WOM1, when the
   * native call yields null, or when any expected JSON key is missing or mistyped.
   */
  static PayloadInfo parse(String path) {
    PayloadInfo ret = null;
    CpmBase cpmBase = new CpmBase(path);

    if (cpmBase.isImage() && cpmBase.getProtocol().equals("KE") && cpmBase.getTypeString().equals("WOM1")) {
      // The native decoder takes the version and value joined by a dot, e.g. version 2 and value
      // "ABC" give "2.ABC".
      String json = getPayloadInfo(String.format("%s.%s", cpmBase.getVersion(), cpmBase.getValue()));

      if (json != null) {
        try {
          JSONObject obj = new JSONObject(json);
          String upce = obj.getString("upce");
          // Empty strings from the decoder mean absent and become null, which the getters and
          // ImageWatermarkReader treat as no value.
          if (upce.isEmpty()) {
            upce = null;
          }
          String gtin14 = obj.getString("gtin14");
          if (gtin14.isEmpty()) {
            gtin14 = null;
          }
          String gs1 = obj.getString("gs1");
          if (gs1.isEmpty()) {
            gs1 = null;
          }

          String extraData = null;
          String extraDataType = null;
          // Each has_* flag gates its nested object; a missing nested key throws and discards the
          // whole payload, not just that section.
          if (obj.getInt("has_extra_data") == 1) {
            JSONObject extraDataObject = obj.getJSONObject("spid");
            extraData = extraDataObject.getString("extra_data");
            extraDataType = extraDataObject.getString("extra_data_type");
          }

          String serialNumber = null;
          String companyPrefix = null;
          String itemReference = null;
          String indicatorDigit = null;
          // -1 marks an absent filter value; getFilterValue turns it into null.
          int filterValue = -1;
          if (obj.getInt("has_sgtin") == 1) {
            JSONObject sgtinObject = obj.getJSONObject("sgtin");
            serialNumber = sgtinObject.getString("serial_number");
            companyPrefix = sgtinObject.getString("company_prefix");
            itemReference = sgtinObject.getString("item_reference");
            indicatorDigit = sgtinObject.getString("indicator_digit");
            filterValue = sgtinObject.getInt("filter_value");
          }

          String sellBy = null;
          String count = null;
          String weightInLbRange1 = null;
          String weightInLbRange2 = null;
          String weightInKgRange1 = null;
          String weightInKgRange2 = null;
          String price = null;
          // These values are read, so their keys must be present for parse to succeed, even though
          // the constructor does not keep them.
          if (obj.getInt("has_expanded_fresh") == 1) {
            JSONObject expandedFreshObject = obj.getJSONObject("expanded_fresh");
            sellBy = expandedFreshObject.getString("sell_by");
            count = expandedFreshObject.getString("count");
            weightInLbRange1 = expandedFreshObject.getString("weight_in_lb_range_1");
            weightInLbRange2 = expandedFreshObject.getString("weight_in_lb_range_2");
            weightInKgRange1 = expandedFreshObject.getString("weight_in_kg_range_1");
            weightInKgRange2 = expandedFreshObject.getString("weight_in_kg_range_2");
            price = expandedFreshObject.getString("price");
          }

          ret = new PayloadInfo(upce,
                                gtin14,
                                serialNumber,
                                companyPrefix,
                                itemReference,
                                indicatorDigit,
                                filterValue,
                                extraData,
                                extraDataType,
                                gs1,
                                sellBy,
                                count,
                                weightInLbRange1,
                                weightInLbRange2,
                                weightInKgRange1,
                                weightInKgRange2,
                                price);
        } catch (JSONException e) {
          // On a JSON exception assume no useful data has been retrieved
        }
      }
    }

    return ret;
  }

  String getCompanyPrefix() {
    return companyPrefix;
  }

  String getExtraData() {
    return extraData;
  }

  String getFilterValue() {
    return filterValue == -1 ? null : String.valueOf(filterValue);
  }

  public String getGs1() {
    return gs1;
  }

  String getGtin14() {
    return gtin14;
  }

  String getIndicatorDigit() {
    return indicatorDigit;
  }

  String getItemReference() {
    return itemReference;
  }

  String getSerialNumber() {
    return serialNumber;
  }

  String getSgtin() {
    // Joins as prefix.indicator+item.serial, e.g. "0614141", "1", "12345", "400" give
    // "0614141.112345.400"; the result is null when the prefix, indicator or serial is absent.
    return companyPrefix != null && indicatorDigit != null && serialNumber != null
            ? String.format("%s.%s%s.%s", companyPrefix, indicatorDigit, itemReference, serialNumber)
            : null;
  }

  public String getUpce() {
    return upce;
  }
}
