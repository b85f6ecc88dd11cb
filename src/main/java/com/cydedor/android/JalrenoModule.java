/*
 * Gives JavaScript promise-based access to static Jalreno calls. Each method makes one call on the
 * React Native method thread and passes its return value, or any thrown exception, back through
 * the promise. The module holds no state of its own. logout ends the app process, and
 * sendImageMessage returns nothing to JavaScript.
 */
package com.cydedor.android;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import jalreno.Jalreno;

/**
 * Exposes jalreno calls to JavaScript. Most methods resolve their promise with the call's
 * result, or reject it with whatever exception was thrown.
 */
public class JalrenoModule  extends ReactContextBaseJavaModule {


    public JalrenoModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        // JavaScript finds this module under this name, as NativeModules.Jalreno, so renaming it
        // breaks every caller.
        return "Jalreno";
    }


    @ReactMethod
    public void loadChats(final Promise promise) {

        try {
            promise.resolve(Jalreno.loadChats());

        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void loadMessages(String jid,String chatId ,String cursor,int count, final Promise promise) {

        try {
            // The four arguments are forwarded in the same order. cursor and count come straight
            // from JavaScript and are not checked here.
            promise.resolve(Jalreno.loadMessages(jid,chatId,cursor,count));

        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void getMessagesCache(String jid,final Promise promise) {

        try {
            // The JavaScript name is getMessagesCache, but the call made is
            // Jalreno.getMessageCache.
            promise.resolve(Jalreno.getMessageCache(jid));

        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void getPhoneInfo(final Promise promise) {
        try {
            promise.resolve(Jalreno.getPhoneInfo() );

        } catch (Exception e) {

            promise.reject(e);
        }

    }

    @ReactMethod
    public void getProfilePicture(String chatId,final Promise promise) {
        try {
            // Calls getProfilePic, while getProfilePictureCache below calls the separate
            // getProfilePicCache.
            promise.resolve(Jalreno.getProfilePic(chatId));
        } catch (Exception e) {

            promise.reject(e);
        }

    }

    @ReactMethod
    public void getProfilePictureCache(String chatId,final Promise promise) {
        try {
            promise.resolve(Jalreno.getProfilePicCache(chatId));
        } catch (Exception e) {
            promise.reject(e);
        }

    }

    @ReactMethod
    public void  getInfo(final Promise promise) {
        try {
            promise.resolve(Jalreno.getInfo() );

        } catch (Exception e) {
            promise.reject(e);
        }

    }
    @ReactMethod
    public void logout(final Promise promise) {
        try {
           // Ending the process follows only a logout that does not throw. If logout throws, the
           // promise is rejected and the process keeps running.
           Jalreno.logout();
            promise.resolve(true);
            // Kills the current process by its own pid right after resolving the promise with
            // true.
            android.os.Process.killProcess(android.os.Process.myPid());

        } catch (Exception e) {

            promise.reject(e);
        }

    }

    @ReactMethod
    public void findChat(String name, final Promise promise) {
        try {
            promise.resolve(Jalreno.findChat(name));
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void findContact(String name, final Promise promise) {
        try {
            promise.resolve(Jalreno.findContact(name));
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void getSession(final Promise promise) {

        try {
            promise.resolve(Jalreno.getSession());
        } catch (Exception e) {

            promise.reject(e);
        }
    }

    @ReactMethod
    public void sendTextMessage(String toId, String message,final Promise promise) {

        try {
            Jalreno.sendMessage(toId,message);
            // Resolves with the constant OK instead of a result from sendMessage.
            promise.resolve("OK");
        } catch (Exception e) {
            promise.reject(e);
        }
    }
    @ReactMethod
    public void sendImageMessage(String toId, String imagePath,String caption) {

            // Takes no promise, so JavaScript gets no result, and nothing here catches exceptions
            // from sendImage.
            Jalreno.sendImage(toId,imagePath,caption);
    }

    @ReactMethod
    public void start(String username, String password,final Promise promise) {
        try {
            // The username and password go to start unchanged, and its return value is what
            // JavaScript receives.
            promise.resolve(Jalreno.start(username, password));
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void downloadMedia(String messageId, final Promise promise) {


        try {
            promise.resolve(Jalreno.downloadMedia(messageId));
        } catch (Exception e) {
            promise.reject(e);
        }
    }

}
