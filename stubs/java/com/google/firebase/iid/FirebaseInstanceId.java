// Stand-in for Firebase Instance ID, a cloud service that can't be reached here. getInstanceId()
// is a finished task: it holds a token made once for this app install, or fails, as the real
// service can't be reached then, when the device has no active network.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {
  private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
  private final String token = UUID.randomUUID().toString();

  public static FirebaseInstanceId getInstance() {
    return INSTANCE;
  }

  public Task<InstanceIdResult> getInstanceId() {
    Context context = ActivityThread.currentApplication();
    NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
    if (network == null || !network.isConnected()) {
      return new Task<>(null, new IOException("SERVICE_NOT_AVAILABLE: no active network"));
    }
    return new Task<>(() -> token, null);
  }
}
