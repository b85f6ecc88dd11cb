/*
 * Builds the app's single ReactNativeHost, whose package list is the one returned by new
 * f_2(this).a() with JalrenoPackage and WhatsappPackage appended. onCreate runs the loader and
 * Flipper setup, then installs CustomOkHttpClientFactory on Android 7.0 and newer.
 */
package com.cydedor.android;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.facebook.react.f_2;
import com.facebook.react.modules.network.g_2;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.soloader.SoLoader;
import com.cydedor.android.Whatsapp.WhatsappPackage;

import java.util.List;

public class MainApplication extends Application implements ReactApplication {

  private final ReactNativeHost reactNativeHost =
          new ReactNativeHost(this) {
            @Override
            public boolean k() {
              return false;
            }

            @Override
            protected List<ReactPackage> g() {

              // The list returned here is changed in place below, so a must return a list that
              // accepts add.
              List<ReactPackage> PACKAGES = new f_2(this).a();

              ReactPackage jalreno = new JalrenoPackage();
              ReactPackage whatsapp = new WhatsappPackage();

              // Each call to g creates fresh instances of both packages and appends them after the
              // listed ones, Jalreno first.
              PACKAGES.add(jalreno);
              PACKAGES.add(whatsapp);
              return PACKAGES;
            }

            @Override
            protected String e() {
              return "index";
            }
          };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return reactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    SoLoader.a(this, false);
    initializeFlipper(this);

    // Installs the app's own OkHttp client factory on Android 7.0 and newer
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // Below Android 7.0 this step is skipped, and g_2 keeps whatever factory it otherwise has.
      g_2.a(new CustomOkHttpClientFactory());
    }
  }

    private static void initializeFlipper(Context context) {
    }
}
