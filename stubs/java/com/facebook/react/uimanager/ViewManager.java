// Stand-in for React Native's ViewManager: the app supplies none.
package com.facebook.react.uimanager;

public abstract class ViewManager {}
