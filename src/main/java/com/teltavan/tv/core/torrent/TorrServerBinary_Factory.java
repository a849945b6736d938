/*
 * Builds TorrServerBinary instances for Dagger from a Context supplied by the wrapped provider;
 * create() wires the factory and newInstance() bypasses the provider.
 */
package com.teltavan.tv.core.torrent;

import android.content.Context;

import dagger.internal.Provider;

public final class TorrServerBinary_Factory implements Provider {
  private final Provider contextProvider;

  private TorrServerBinary_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TorrServerBinary get() {
    // Each call reads the provider again and constructs a new binary; nothing is kept between
    // calls.
    return newInstance((Context) contextProvider.get());
  }

  public static TorrServerBinary_Factory create(Provider contextProvider) {
    return new TorrServerBinary_Factory(contextProvider);
  }

  public static TorrServerBinary newInstance(Context context) {
    return new TorrServerBinary(context);
  }
}
