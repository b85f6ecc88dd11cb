/*
 * Robolectric boots MainApplication and builds MainActivity through its full lifecycle, then
 * checks what startup leaves behind: native-library setup, the HTTP client factory, registration
 * of the Jalreno module, and how a failed instance ID request is handled.
 */
package com.cydedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.facebook.react.modules.network.OkHttpClientProvider;
import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  private MainActivity launch() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  @Test
  public void appStartsAndRegistersTheJalrenoModule() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
    assertTrue(SoLoader.isInitialized());
    // A client made without a factory keeps OkHttp's default ten-second read timeout, so a zero
    // here shows the app installed its own factory.
    assertEquals(0, OkHttpClientProvider.createClient().readTimeoutMillis());
    assertTrue(launch().getReactContext().nativeModules.get("Jalreno") instanceof JalrenoModule);
    assertTrue(ShadowLog.getLogsForTag("Firebase").isEmpty());
  }

  @Test
  public void instanceIdFailureIsOnlyLogged() {
    // With no active network, the FirebaseInstanceId stub returns a failed task, which drives the
    // app's failure branch.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
        .setActiveNetworkInfo(null);
    MainActivity activity = launch();
    ShadowLog.LogItem warning = ShadowLog.getLogsForTag("Firebase").get(0);
    assertEquals("getInstanceId failed", warning.msg);
    assertTrue(warning.throwable.getMessage().contains("no active network"));
    // Startup still completes and the module is still registered despite the failure.
    assertTrue(activity.getReactContext().nativeModules.containsKey("Jalreno"));
  }
}
