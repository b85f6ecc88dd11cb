// Stand-in for the app's JavaScript side, which needs React Native's JS engine: Robolectric starts
// the app from its manifest and launches MainActivity; then each line of standard input calls the
// @ReactMethod of that name on the module "Jalreno" ("start alice secret"; the last parameter takes
// the rest of the line, "" is an empty text) and every promise result and event is printed.
package com.cydedor.js;

import com.cydedor.android.MainActivity;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JsApp {
  @Test
  public void run() throws Exception {
    ShadowLog.stream = System.out;
    ReactApplicationContext context = Robolectric.buildActivity(MainActivity.class).setup().get().getReactContext();
    context.jsListeners.add((event, data) -> System.out.println("event " + event + " " + data));
    NativeModule module = context.nativeModules.get("Jalreno");
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; ) {
      String[] words = line.trim().split(" ", 2);
      Method method = null;
      for (Method m : module.getClass().getMethods()) {
        if (m.getName().equals(words[0]) && m.isAnnotationPresent(ReactMethod.class)) {
          method = m;
        }
      }
      if (method == null) {
        System.out.println("no method " + words[0]);
        continue;
      }
      Class<?>[] types = method.getParameterTypes();
      boolean promised = types.length > 0 && types[types.length - 1] == Promise.class;
      int count = types.length - (promised ? 1 : 0);
      String[] texts = count == 0 ? new String[0] : (words.length > 1 ? words[1] : "").split(" ", count);
      Object[] args = new Object[types.length];
      for (int i = 0; i < count; i++) {
        String text = i < texts.length && !texts[i].equals("\"\"") ? texts[i] : "";
        args[i] = types[i] == int.class ? (Object) Integer.parseInt(text) : text;
      }
      String name = words[0];
      if (promised) {
        args[count] = new Promise() {
          @Override public void resolve(Object value) {
            System.out.println("resolve " + name + " " + value);
          }

          @Override public void reject(Throwable error) {
            System.out.println("reject " + name + " " + error);
          }
        };
      }
      method.invoke(module, args);
    }
  }
}
