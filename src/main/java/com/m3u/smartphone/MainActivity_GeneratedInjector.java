/*
 * Declares the method ActivityC implements to inject a MainActivity.
 */
package com.m3u.smartphone;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
