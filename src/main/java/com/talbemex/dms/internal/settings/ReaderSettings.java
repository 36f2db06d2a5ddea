/*
 * Holds reader settings derived from a ReaderOptions key/value set. applyOptions resets every
 * setting to its default and then overrides those named by recognized keys, and the getters expose
 * the result.
 */
package com.talbemex.dms.internal.settings;

import com.talbemex.dms.imported.search.SearchConfig;
import com.talbemex.dms.readers.ReaderOptions;

/**
 * Reader settings parsed from ReaderOptions.
 */
public class ReaderSettings {

  private boolean optionEntry2Off;
  private String cameraKbJson;
  private boolean optionEntry6On;

  // Resolution
  private SearchConfig.Resolution resolution;

  public ReaderSettings() {
    resetDefaults();
  }

  /**
   * Must stay in step with the reset at the top of applyOptions, which repeats these defaults
   * inline.
   */
  private void resetDefaults() {
    optionEntry2Off = false;
    cameraKbJson = null;
    optionEntry6On = false;
    resolution = SearchConfig.Resolution.NormalResolution;
  }

  /**
   * A null options object, or a key with a null or empty value, leaves the default in place;
   * unrecognized keys are ignored.
   */
  public void applyOptions(ReaderOptions options) {
    String key;
    String value;

    // Reset to defaults
    optionEntry2Off = false;
    cameraKbJson = null;
    optionEntry6On = false;
    resolution = SearchConfig.Resolution.NormalResolution;

    if (options != null) {
      // Parse options that have a value
      for (String curKey : options.getKeys()) {
        key = curKey;
        value = options.getValue(key);

        if (value == null || value.isEmpty()) {
          continue;
        }

        switch (key) {
          case "TraditionalBarcodeReadDistance":
            // Only Distance_Far and Distance_FullRange select high resolution; Distance_Near and
            // any unknown value fall back to normal.
            switch (value) {
              case "Distance_Far":
              case "Distance_FullRange":
                resolution = SearchConfig.Resolution.HighResolution;
                break;
              case "Distance_Near":
              default:
                resolution = SearchConfig.Resolution.NormalResolution;
                break;
            }
            break;
          case "OptionEntry2":
            // Any value other than exactly "1" turns this setting off, e.g. "0" or "true";
            // OptionEntry6 is the reverse, on only for "1".
            optionEntry2Off = !value.equals("1");
            break;
          case "CameraKbJson":
            cameraKbJson = value;
            break;
          case "OptionEntry6":
            optionEntry6On = value.equals("1");
            break;
          default:
            break;
        }
      }
    }
  }

  /**
   * Resolution selected by the read distance option.
   */
  public SearchConfig.Resolution getResolution() {
    return resolution;
  }

  public boolean getOptionEntry6On() {
    return optionEntry6On;
  }

  public boolean getOptionEntry2Off() {
    return optionEntry2Off;
  }

  @SuppressWarnings("WeakerAccess")
  public String getCameraKbJson() {
    return cameraKbJson;
  }
}
