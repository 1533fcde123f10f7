/*
 * Declares the entry point that fills a PlayerActivity's injected fields.
 */
package com.m3u.smartphone.ui.business.channel;

public interface PlayerActivity_GeneratedInjector {
  void injectPlayerActivity(PlayerActivity playerActivity);
}
