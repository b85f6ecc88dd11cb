package com.cydedor.android;

import android.os.Bundle;
import android.util.Log;

import com.facebook.react.ReactActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Objects;

public class MainActivity extends ReactActivity {

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  @Override
  protected String getMainComponentName() {
    return "cydedor";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The instance ID is fetched asynchronously after the activity is created; if the task fails,
    // the failure is only logged and startup continues.
    FirebaseInstanceId.getInstance().getInstanceId()
            .addOnCompleteListener(task -> {
              if (!task.isSuccessful()) {
                Log.w("Firebase", "getInstanceId failed", task.getException());
                return;
              }

              // Get new Instance ID token
              Objects.requireNonNull(task.getResult()).getToken();
            });
  }
}
