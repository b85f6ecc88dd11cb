// Stand-in for React Native's OkHttp client provider: a(factory) installs the factory, b() makes
// the network module's client through it (a default client without one).
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

public class g_2 {
  private static OkHttpClientFactory factory;

  public static void a(OkHttpClientFactory clientFactory) {
    factory = clientFactory;
  }

  public static OkHttpClient b() {
    return factory == null ? new OkHttpClient() : factory.createNewNetworkModuleClient();
  }
}
