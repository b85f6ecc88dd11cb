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
class r extends RequestHandler {
  private final Downloader downloader;
  private final Stats stats;

  r(Downloader downloader, Stats stats) {
    this.downloader = downloader;
    this.stats = stats;
  }

  private static Request createRequest(com.squareup.picasso.Request data, int networkPolicy) {
    final CacheControl cacheControl;

    if (networkPolicy != 0) {
      if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
        cacheControl = CacheControl.FORCE_CACHE;
      } else {
        CacheControl.Builder builder = new CacheControl.Builder();

        if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
          builder.noCache();
        }
        if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
          builder.noStore();
        }

        cacheControl = builder.build();
      }
    } else {
      cacheControl = null;
    }

    Request.Builder builder = new Request.Builder().url(data.uri.toString());

    if (cacheControl != null) {
      builder.cacheControl(cacheControl);
    }

    return builder.build();
  }

  @Override
  public boolean canHandleRequest(com.squareup.picasso.Request data) {
    String scheme = data.uri.getScheme();
    return ("http".equals(scheme) || "https".equals(scheme));
  }

  @Override
  int getRetryCount() {
    return 2;
  }

  @Override
  boolean supportsReplay() {
    return true;
  }

  @Override
  public Result load(com.squareup.picasso.Request data, int networkPolicy) throws IOException {
    okhttp3.Request request = createRequest(data, networkPolicy);
    Response response = downloader.load(request);
    ResponseBody body = response.body();

    if (!response.isSuccessful()) {
      body.close();
      throw new ResponseException(response.code(), data.networkPolicy);
    }

    // Cache response is only null when the response comes fully from the network. Both completely
    // cached and conditionally cached responses will have a non-null cache response.
    Picasso.LoadedFrom loadedFrom = response.cacheResponse() == null ? Picasso.LoadedFrom.NETWORK : Picasso.LoadedFrom.DISK;

    // An empty body from the cache is reported as an error.
    if (loadedFrom == Picasso.LoadedFrom.DISK && body.contentLength() == 0) {
      body.close();
      throw new ContentLengthException("Received response with 0 content-length header.");
    }
    if (loadedFrom == Picasso.LoadedFrom.NETWORK && body.contentLength() > 0) {
      stats.dispatchDownloadFinished(body.contentLength());
    }

    return new Result(body.source(), loadedFrom);
  }

  @Override
  boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
    return info == null || info.isConnected();
  }

  static final class ResponseException extends IOException {
    final int code;
    final int networkPolicy;

    ResponseException(int code, int networkPolicy) {
      super("HTTP " + code);
      this.code = code;
      this.networkPolicy = networkPolicy;
    }
  }

  static class ContentLengthException extends IOException {
    ContentLengthException(String message) {
      super(message);
    }
  }
}
