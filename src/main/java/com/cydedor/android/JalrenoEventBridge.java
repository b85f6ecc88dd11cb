/*
 * Turns each jalreno callback into a React Native device event. Each handler builds a fresh map
 * from its arguments and passes it, with a fixed event name, to emitEvent. emitEvent uses the
 * ReactContext held since construction to look up the JavaScript device event emitter and send the
 * map. A few handlers also write the raw string to the Android log first, each under its own tag.
 */
package com.cydedor.android;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import jalreno.EventInterface;

/**
 * Forwards jalreno callbacks to JavaScript as device events. Every event carries its data under
 * the key message, except onProfilePicture, which uses jid and url. Listeners must subscribe by
 * these exact event names.
 */
public class JalrenoEventBridge implements EventInterface {

    /**
     * Set only in the constructor and shared by every handler; all events go to whichever
     * JavaScript runtime this context belongs to.
     */
    private ReactContext reactContext;

    public JalrenoEventBridge(ReactContext context) {
        reactContext = context;
    }


    /**
     * Looks up the emitter module again on every call rather than caching it. Any exception from
     * the lookup or the emit is caught and dropped. The event is then lost, and the jalreno caller
     * still sees a normal return.
     */
    private void emitEvent(String event, WritableMap payload) {
        try {
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(event, payload);
        } catch (Exception e) {
        }

    }

    @Override
    public void handleTextMessage(String s) {
        // A new map is built on every call, so no payload object is shared between events.
        WritableMap payload = Arguments.createMap();
        payload.putString("message",s);
        emitEvent("onTextMessage", payload);
    }

    @Override
    public void handleImageMessage(String s) {
        WritableMap payload = Arguments.createMap();
        payload.putString("message",s);
        emitEvent("onImageMessage", payload);
    }

    @Override
    public void handleNoneMessage(String s) {
        // Logged at info level before emitting, so the text reaches logcat even when the emit
        // fails.
        Log.i("GoNone", s);
        WritableMap payload = Arguments.createMap();
        payload.putString("message",s);
        emitEvent("onNoneMessage", payload);
    }

    @Override
    public void handleDocumentMessage(String s) {
        WritableMap payload = Arguments.createMap();
        payload.putString("message",s);
        emitEvent("onDocumentMessage", payload);
    }

    @Override
    public void handleVideoMessage(String s) {
        WritableMap payload = Arguments.createMap();
        payload.putString("message",s);
        emitEvent("onVideoMessage", payload);
    }

    @Override
    public void handleAudioMessage(String s) {
        WritableMap payload = Arguments.createMap();
        payload.putString("message",s);
        emitEvent("onAudioMessage", payload);
    }

    @Override
    public void handleStickerMessage(String s) {
        WritableMap payload = Arguments.createMap();
        payload.putString("message",s);

        emitEvent("onStickerMessage", payload);
    }

    @Override
    public void handleLocationMessage(String s) {
        WritableMap payload = Arguments.createMap();
        payload.putString("message",s);
        emitEvent("onLocationMessage", payload);

    }

    @Override
    public void handleLiveLocationMessage(String s) {
        WritableMap payload = Arguments.createMap();
        payload.putString("message",s);
        emitEvent("onLiveLocationMessage", payload);
    }

    @Override
    public void handleRawMessage(String s) {
        // Same pattern as the none handler, logging under its own tag before the event is sent.
        Log.i("handleRawMessage", s);
        WritableMap payload = Arguments.createMap();
        payload.putString("message",s);
        emitEvent("onRawMessage", payload);
    }

    @Override
    public void handleJsonMessage(String s) {
        Log.i("GoLangs", s);
        WritableMap payload = Arguments.createMap();
        payload.putString("message",s);
        emitEvent("onJsonMessage", payload);

    }

    @Override
    public void handleError(Exception e) {
        // String.valueOf makes a null localized message log as the text null instead of throwing.
        Log.e("GoLangs", String.valueOf(e.getLocalizedMessage()));
        WritableMap payload = Arguments.createMap();
        // getMessage may return null; it is stored under message as is, so JavaScript listeners
        // can receive a null message.
        payload.putString("message",e.getMessage());
        // The error event is named onRawError, so listeners must subscribe to that name.
        emitEvent("onRawError", payload);

    }

    @Override
    public void handleContacts(String s) {
        WritableMap payload = Arguments.createMap();
        payload.putString("message",s);
        emitEvent("onContacts", payload);
    }

    @Override
    public void handleChat(String s) {
        WritableMap payload = Arguments.createMap();
        payload.putString("message",s);

        emitEvent("onChat", payload);
    }

    @Override
    public void handleChats(String s) {
        WritableMap payload = Arguments.createMap();
        payload.putString("message",s);
        emitEvent("onChats", payload);
    }


    @Override
    public void handleFeatureMessage(String s) {
        // Logs under the GoFeature tag before emitting, like the other logging handlers.
        Log.i("GoFeature", s );
        WritableMap payload = Arguments.createMap();
        payload.putString("message",s);
        emitEvent("onFeatureMessage", payload);
    }

    @Override
    public void handleProfilePicture(String jid, String url) {
        WritableMap payload = Arguments.createMap();
        // Unlike every other handler, this one sends two keys, so listeners read jid and url
        // rather than message.
        payload.putString("jid",jid);
        payload.putString("url",url);
        emitEvent("onProfilePicture", payload);
    }
}
