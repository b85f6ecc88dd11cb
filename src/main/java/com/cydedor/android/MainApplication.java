/*
 * Configures the app process's React Native host. The host takes the autolinked packages, adds
 * JalrenoPackage and WhatsappPackage, loads the "index" bundle entry and keeps developer support
 * off. On startup, onCreate initializes SoLoader before anything else and installs a custom OkHttp
 * client factory on Android 7.0 and newer.
 */
package com.cydedor.android;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.facebook.react.PackageList;
import com.facebook.react.modules.network.OkHttpClientProvider;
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
            public boolean getUseDeveloperSupport() {
              // Returning false means developer support stays off in every build type.
              return false;
            }

            @Override
            protected List<ReactPackage> getPackages() {

              // The app's two packages are appended to the autolinked list, so that list must be
              // mutable or add throws.
              List<ReactPackage> packages = new PackageList(this).getPackages();

              // JalrenoPackage's createNativeModules also initializes WhatsappService, so that
              // happens whenever the host builds its modules.
              packages.add(new JalrenoPackage());
              packages.add(new WhatsappPackage());
              return packages;
            }

            @Override
            protected String getJSMainModuleName() {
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
    // SoLoader must be initialized first so React Native can load its native libraries.
    SoLoader.init(this, false);
    initializeFlipper(this);

    // Installs the app's own OkHttp client factory on Android 7.0 and newer
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      OkHttpClientProvider.setOkHttpClientFactory(new CustomOkHttpClientFactory());
    }
  }

    /**
     * The method body is empty, so the call in onCreate does nothing.
     */
    private static void initializeFlipper(Context context) {
    }
}
