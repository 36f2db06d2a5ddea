package com.talbemex.dms.internal.payload;

import com.talbemex.dms.internal.SdkInitProvider;
import com.talbemex.dms.payload.RawPayload;
import com.talbemex.dms.readers.Manager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Information related to an Application Identifier value encoded in a Barcodes.GS1_DATABAR image.
 */
public class DataBarInfo {
  private static final Object lock = new Object();
  private static final String TAG = DataBarInfo.class.getName();

  static {
    com.getkeepsafe.relinker.ReLinker.log(Manager.mLogger).loadLibrary(SdkInitProvider.getAppContext(), "ImageWatermark");
    nativeInit();
  }

  /**
   * Application Identifier value encoded before the value.
   */
  public String AI;

  /**
   * Description of the value.
   */
  public String Description;

  /**
   * The value encoded with the preceding Application Identifier.
   */
  public String Value;

  private DataBarInfo(String AI, String Description, String Value) {
    this.AI = AI;
    this.Description = Description;
    this.Value = Value;
  }

  private static native void nativeInit();

  private static native String parseGs1String(String value);

  private static native String assembleGs1String(List<DataBarInfo> list, boolean formatted);

  private static String describe(List<DataBarInfo> list) {
    StringBuilder builder = new StringBuilder();
    if (list.size() > 0) {
      builder.append("DataBarInfo ( ");
      for (DataBarInfo info : list) {
        builder.append(String.format("(AI: %s Value: %s Description: %s) ", info.AI, info.Value, info.Description));
      }
      builder.append(" )");
    }
    return builder.toString();
  }

  static List<DataBarInfo> getDataBarInfoForBarcode(String dmc) {
    List<DataBarInfo> list = null;

    // Assume that the dmc is a bar code string
    RawPayload tmpPayload = new RawPayload(dmc);

    if (tmpPayload.getProtocol().contains("DATABAR")) {
      list = getDataBarInfoForGs1String(tmpPayload.getBaseValue());

    } else if (tmpPayload.getProtocol().contains("CODE128")
            && tmpPayload.getBaseValue().startsWith(String.valueOf((char)29))) {
      list = getDataBarInfoForGs1String(tmpPayload.getBaseValue().substring(1));
    }

    return list;
  }

  static List<DataBarInfo> getDataBarInfoForGs1String(String gs1String) {
    synchronized (lock) {
      String json = parseGs1String(gs1String);

      return json != null ? parseJson(json) : null;
    }
  }

  static String getDescriptions(List<DataBarInfo> list) {
    return describe(list);
  }

  static String getFormatted(List<DataBarInfo> list) {
    String ret = getGs1StringForDataBarInfo(list, true);
    return ret == null ? "" : ret;
  }

  static String getGs1StringForDataBarInfo(List<DataBarInfo> list, boolean formatted) {
    synchronized (lock) {
      return assembleGs1String((list instanceof ArrayList) ? list : new ArrayList<>(list), formatted);
    }
  }

  static String getUnformattedList(List<DataBarInfo> list) {
    String ret = getGs1StringForDataBarInfo(list, false);
    return ret == null ? "" : ret;
  }

  private static List<DataBarInfo> parseJson(String json) {
    List<DataBarInfo> list = null;

    try {
      JSONObject jsonObject = new JSONObject(json);
      JSONArray aiList = jsonObject.getJSONArray("AI_List");
      if (aiList.length() > 0) {
        List<DataBarInfo> parsed = new ArrayList<>();

        for (int i = 0; i < aiList.length(); i++) {
          jsonObject = aiList.getJSONObject(i);

          String ai = jsonObject.getString("AI");
          String description = jsonObject.getString("Description");
          String value = jsonObject.getString("Value");
          parsed.add(new DataBarInfo(ai, description, value));
        }

        // Only a fully parsed list is returned
        list = parsed;
      }
    } catch (JSONException ignored) {
    }

    return list;
  }

  /**
   * Returns the Application Identifier.
   *
   * @return The Application Identifier
   */
  public String getAI() {
    return AI;
  }

  /**
   * Returns the description of the Application Identifier.
   *
   * @return Description of the Application Identifier.
   */
  String getAIDescription() {
    return Description;
  }

  /**
   * Returns the value associated with the Application Identifier
   *
   * @return the value associated with the Application Identifier
   */
  public String getValue() {
    return Value;
  }
}
