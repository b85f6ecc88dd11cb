// Stand-in for React Native's OkHttp client provider: setOkHttpClientFactory installs the factory,
// createClient makes the network module's client through it (a default client without one).
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

public class OkHttpClientProvider {
  private static OkHttpClientFactory factory;

  public static void setOkHttpClientFactory(OkHttpClientFactory clientFactory) {
    factory = clientFactory;
  }

  public static OkHttpClient createClient() {
    return factory == null ? new OkHttpClient() : factory.createNewNetworkModuleClient();
  }
}
