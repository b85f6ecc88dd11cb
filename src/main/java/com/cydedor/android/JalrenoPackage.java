/*
 * Registers one native module with React Native and contributes no view managers. Each call to
 * createNativeModules initializes WhatsappService with the given context and then builds a new
 * JalrenoModule for it.
 */
package com.cydedor.android;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.ReactPackage;
import com.facebook.react.uimanager.ViewManager;
import com.cydedor.android.Whatsapp.WhatsappService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Supplies the Jalreno native module and no view managers.
 */
public class JalrenoPackage implements ReactPackage {
  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections
    .emptyList();
  }

  @Override
  public List<NativeModule> createNativeModules(final ReactApplicationContext reactContext) {
    List<NativeModule> modules = new ArrayList<>();
    // This runs before JalrenoModule is constructed, so whatever setup init performs for this
    // context is already done when the module exists.
    WhatsappService.init(reactContext);
    modules.add(new JalrenoModule(reactContext));

    return modules;
  }
}
