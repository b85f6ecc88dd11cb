// Stand-in for React Native's ReactNativeHost: getUseDeveloperSupport, getPackages and
// getJSMainModuleName, as the app overrides them.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
  protected ReactNativeHost(Application application) {}

  public abstract boolean getUseDeveloperSupport();

  protected abstract List<ReactPackage> getPackages();

  protected abstract String getJSMainModuleName();
}
