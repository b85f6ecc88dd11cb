package com.squareup.picasso;

import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads http and https requests through OkHttp.
 */
class r extends y {
  private final j_2 a;
  private final a0 b;

  r(j_2 a, a0 b) {
    this.a = a;
    this.b = b;
  }

  private static Request b(w data, int networkPolicy) {
    final CacheControl cacheControl;

    if (networkPolicy != 0) {
      if (q.a(networkPolicy)) {
        cacheControl = CacheControl.FORCE_CACHE;
      } else {
        CacheControl.Builder builder = new CacheControl.Builder();

        if (!q.b(networkPolicy)) {
          builder.noCache();
        }
        if (!q.c(networkPolicy)) {
          builder.noStore();
        }

        cacheControl = builder.build();
      }
    } else {
      cacheControl = null;
    }

    Request.Builder builder = new Request.Builder().url(data.d.toString());

    if (cacheControl != null) {
      builder.cacheControl(cacheControl);
    }

    return builder.build();
  }

  @Override
  public boolean a(w data) {
    String scheme = data.d.getScheme();
    return ("http".equals(scheme) || "https".equals(scheme));
  }

  @Override
  int a() {
    return 2;
  }

  @Override
  boolean b() {
    return true;
  }

  @Override
  public y.a_2 a(w data, int networkPolicy) throws IOException {
    okhttp3.Request request = b(data, networkPolicy);
    Response response = a.a(request);
    ResponseBody body = response.body();

    if (!response.isSuccessful()) {
      body.close();
      throw new b_2(response.code(), data.c);
    }

    // Cache response is only null when the response comes fully from the network. Both completely
    // cached and conditionally cached responses will have a non-null cache response.
    t.e_2 loadedFrom = response.cacheResponse() == null ? t.e_2.NETWORK : t.e_2.DISK;

    // An empty body from the cache is reported as an error.
    if (loadedFrom == t.e_2.DISK && body.contentLength() == 0) {
      body.close();
      throw new r.a_2("Received response with 0 content-length header.");
    }
    if (loadedFrom == t.e_2.NETWORK && body.contentLength() > 0) {
      b.a(body.contentLength());
    }

    return new y.a_2(body.source(), loadedFrom);
  }

  @Override
  boolean a(boolean airplaneMode, NetworkInfo info) {
    return info == null || info.isConnected();
  }

  static final class b_2 extends IOException {
    final int b;
    final int c;

    b_2(int code, int networkPolicy) {
      super("HTTP " + code);
      this.b = code;
      this.c = networkPolicy;
    }
  }

  static class a_2 extends IOException {
    a_2(String message) {
      super(message);
    }
  }
}
