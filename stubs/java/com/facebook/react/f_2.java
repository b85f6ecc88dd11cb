// Stand-in for React Native's autolinked package list; no native package is autolinked here.
package com.facebook.react;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
  public f_2(ReactNativeHost host) {}

  public List<ReactPackage> a() {
    return new ArrayList<>();
  }
}
