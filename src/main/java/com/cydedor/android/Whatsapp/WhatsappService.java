package com.cydedor.android.Whatsapp;

import com.cydedor.android.JalrenoEventBridge;
import com.facebook.react.bridge.ReactApplicationContext;

import jalreno.Jalreno;

/**
 * Connects the Go back end to the app: its files go to the app's cache dir and its events to
 * JavaScript through a JalrenoEventBridge on the given context.
 */
public class WhatsappService {
  public static void init(ReactApplicationContext context) {
    Jalreno.init(context.getCacheDir().getPath(), new JalrenoEventBridge(context));
  }
}
