/*
 * A React Native package that adds nothing to the bridge, so registering it has no effect on the
 * modules JavaScript can reach.
 */
package com.cydedor.android.Whatsapp;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * The app's second package; it supplies no modules and no view managers.
 */
public class WhatsappPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // Collections.emptyList is shared and immutable, so a caller that adds to the returned list
    // gets UnsupportedOperationException.
    return Collections.emptyList();
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
