// Stand-in for React Native's ReactActivity and the host behind it: onCreate makes one
// ReactApplicationContext, creates the native modules of every package the app's ReactNativeHost
// lists, keeps them by name, and runs the main component (its JS can't run here: it is logged).
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

public abstract class ReactActivity extends Activity {
  private ReactApplicationContext reactContext;

  protected abstract String getMainComponentName();

  public ReactApplicationContext getReactContext() {
    return reactContext;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ReactNativeHost host = ((ReactApplication) getApplication()).getReactNativeHost();
    reactContext = new ReactApplicationContext(this);
    for (ReactPackage reactPackage : host.getPackages()) {
      for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
        reactContext.nativeModules.put(module.getName(), module);
      }
      reactPackage.createViewManagers(reactContext);
    }
    Log.i("ReactNative", "Running \"" + getMainComponentName() + "\" from " + host.getJSMainModuleName()
        + ", modules " + reactContext.nativeModules.keySet());
  }
}
