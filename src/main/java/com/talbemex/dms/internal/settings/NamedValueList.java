package com.talbemex.dms.internal.settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * NamedValueList is a list of named floats, used to poll various variables for diagnostics. The names of the
 * variables and the variables themselves are added programmatically from Java.
 */
public class NamedValueList {

  private final List<NamedValue> values = new ArrayList<>();

  class NamedValue {
    String name;
    float value;

    NamedValue(String newName) {
      name = newName;
    }
  }

  /**
   * Add a name and return the index of the added name. Assumes addName is always called before setValue.
   *
   * @param newName Name of the value.
   * @return Index of the added name.
   */
  public int addName(String newName) {
    synchronized (values) {
      int index = values.size();
      values.add(index, new NamedValue(newName));
      return index;
    }
  }

  /**
   * Returns a comma-separated list of values.
   *
   * @return List of values.
   */
  public String formatValues() {
    StringBuilder ret = new StringBuilder();
    synchronized (values) {
      for (NamedValue value : values) {
        if (ret.length() != 0) {
          ret.append(",");
        }
        ret.append(String.format(Locale.US, "%.2f", value.value));
      }
    }
    return ret.toString();
  }

  /**
   * Returns a comma-separated list of names.
   *
   * @return List of names.
   */
  public String getNames() {
    StringBuilder ret = new StringBuilder();
    synchronized (values) {
      for (NamedValue value : values) {
        if (ret.length() != 0) {
          ret.append(",");
        }
        ret.append(value.name);
      }
    }
    return ret.toString();
  }

  /**
   * Set value for an index returned from addName.
   *
   * @param index Index to set the result.
   * @param value The new float value.
   */
  public void setValue(int index, float value) {
    // If you get an exception here, then you are probably updating a value without adding the name
    NamedValue namedValue = values.get(index);
    if (namedValue != null) {
      namedValue.value = value;
    }
  }
}
