// Stand-in for React Native's WritableMap: a map passed to JavaScript, printed as JSON.
package com.facebook.react.bridge;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class WritableMap {
  private final Map<String, Object> values = new LinkedHashMap<>();

  public void putString(String key, String value) {
    values.put(key, value == null ? JSONObject.NULL : value);
  }

  public String getString(String key) {
    Object value = values.get(key);
    return value == JSONObject.NULL ? null : (String) value;
  }

  @Override
  public String toString() {
    return new JSONObject(values).toString();
  }
}
