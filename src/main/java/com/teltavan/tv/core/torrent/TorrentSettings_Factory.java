/*
 * Builds TorrentSettings for Dagger from a Context taken from the wrapped provider; create()
 * stores the provider and newInstance() constructs directly.
 */
package com.teltavan.tv.core.torrent;

import android.content.Context;

import dagger.internal.Provider;

public final class TorrentSettings_Factory implements Provider {
  private final Provider contextProvider;

  private TorrentSettings_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TorrentSettings get() {
    // A new TorrentSettings is constructed on every call; no instance is kept.
    return newInstance((Context) contextProvider.get());
  }

  public static TorrentSettings_Factory create(Provider contextProvider) {
    return new TorrentSettings_Factory(contextProvider);
  }

  public static TorrentSettings newInstance(Context context) {
    return new TorrentSettings(context);
  }
}
