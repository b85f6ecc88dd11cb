// Stand-in for Firebase Instance ID, a cloud service that can't be reached here. k() is the
// instance, b() a finished task for the instance ID: it holds a token made once for this app
// install, or fails, as the real service can't be reached then, when the device has no active
// network.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {
  private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
  private final String token = UUID.randomUUID().toString();

  public static FirebaseInstanceId k() {
    return INSTANCE;
  }

  public Task b() {
    Context context = ActivityThread.currentApplication();
    NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
    if (network == null || !network.isConnected()) {
      return new Task(null, new IOException("SERVICE_NOT_AVAILABLE: no active network"));
    }
    return new Task(() -> token, null);
  }

  public interface Result {
    String a();
  }

  public interface Listener {
    void a(Task task);
  }

  public static class Task {
    private final Result result;
    private final Exception exception;

    Task(Result result, Exception exception) {
      this.result = result;
      this.exception = exception;
    }

    public void a(Listener listener) {
      listener.a(this);
    }

    public boolean e() {
      return exception == null;
    }

    public Exception a() {
      return exception;
    }

    public Result b() {
      return result;
    }
  }
}
