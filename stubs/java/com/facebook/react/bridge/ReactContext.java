// Stand-in for React Native's ReactContext. It holds the native modules by name and hands
// every emitted event to the JavaScript side's listeners, as the JS engine that can't run here would.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public class ReactContext extends ContextWrapper {
  public final Map<String, NativeModule> nativeModules = new HashMap<>();
  public final List<BiConsumer<String, Object>> jsListeners = new ArrayList<>();

  public ReactContext(Context base) {
    super(base);
  }

  public <T> T getJSModule(Class<T> jsInterface) {
    DeviceEventManagerModule.RCTDeviceEventEmitter emitter =
        (event, data) -> jsListeners.forEach(listener -> listener.accept(event, data));
    return jsInterface.cast(emitter);
  }
}
