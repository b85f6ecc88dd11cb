// Stand-in for React Native's ReactNativeHost: k() asks for developer support, g() for the
// packages, e() for the JS main module's name.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
  protected ReactNativeHost(Application application) {}

  public abstract boolean k();

  protected abstract List<ReactPackage> g();

  protected abstract String e();
}
