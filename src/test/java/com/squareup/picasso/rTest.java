/*
 * Runs the handler against a loopback HttpServer through an OkHttp3Downloader whose client has a
 * temporary disk cache. It checks which requests the handler accepts, where its results come from,
 * the errors it raises and its retry rules. The server answers "/image" with a small body,
 * "/missing" with a 404, and any other path with an empty 200, each marked cacheable for an hour.
 */
package com.squareup.picasso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.NetworkInfo;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okio.Okio;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class rTest {
  private HttpServer server;
  private Stats stats;
  private r handler;

  @Before
  public void setUp() throws IOException {
    // Port 0 lets the system choose a free port, and request() reads it back to build each URL.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      String path = exchange.getRequestURI().getPath();
      byte[] body = path.equals("/image") ? "pixels".getBytes() : new byte[0];
      exchange.getResponseHeaders().add("Cache-Control", "max-age=3600");
      // A length of -1 tells HttpServer there is no body, which is used for the empty responses.
      exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length == 0 ? -1 : body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    OkHttpClient client = new OkHttpClient.Builder()
        .cache(new Cache(Files.createTempDirectory("picasso").toFile(), 1 << 20)).build();
    stats = new Stats(new LruCache(1024));
    handler = new r(new OkHttp3Downloader(client), stats);
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  private Request request(String path) {
    return new Request.Builder(Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + path)).build();
  }

  @Test
  public void loadsFromTheNetworkAndCountsTheDownload() throws IOException {
    assertTrue(handler.canHandleRequest(request("/image")));
    assertFalse(handler.canHandleRequest(new Request.Builder(Uri.parse("content://media/1")).build()));
    RequestHandler.Result result = handler.load(request("/image"), 0);
    assertEquals(Picasso.LoadedFrom.NETWORK, result.getLoadedFrom());
    assertEquals("pixels", Okio.buffer(result.getSource()).readUtf8());
    // Idling the stats thread's looper runs any queued update before the count is read.
    shadowOf(stats.statsThread.getLooper()).idle();
    assertEquals(1, stats.downloadCount);
  }

  @Test
  public void errorsCarryTheirCause() throws IOException {
    try {
      handler.load(request("/missing"), 0);
      fail();
    } catch (r.ResponseException e) {
      assertEquals(404, e.code);
    }
    // This online load stores the empty, cacheable response in the disk cache. The offline load
    // below then has a cached answer to use and is expected to fail on its zero length instead.
    Okio.buffer(handler.load(request("/empty"), 0).getSource()).readUtf8();
    try {
      handler.load(request("/empty"), NetworkPolicy.OFFLINE.index);
      fail();
    } catch (r.ContentLengthException e) {
      assertTrue(e.getMessage().contains("0 content-length"));
    }
  }

  @Test
  public void retriesTwiceWhileConnected() {
    assertEquals(2, handler.getRetryCount());
    assertTrue(handler.supportsReplay());
    assertTrue(handler.shouldRetry(false, null));
    // The connectivity info is built as disconnected, so no retry is expected.
    NetworkInfo offline = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, 1, 0, true,
        NetworkInfo.State.DISCONNECTED);
    assertFalse(handler.shouldRetry(false, offline));
  }
}
