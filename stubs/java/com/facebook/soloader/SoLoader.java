// Stand-in for SoLoader, which loads React Native's native libraries: init(context, exopackage)
// initializes it; React Native's own libraries can't run here, so it loads none.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
  private static Context appContext;

  public static void init(Context context, boolean nativeExopackage) {
    appContext = context.getApplicationContext();
  }

  public static boolean isInitialized() {
    return appContext != null;
  }
}
