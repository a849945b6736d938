/*
 * Builds TorrServerApi instances for Dagger: get() asks the wrapped provider for a
 * TorrServerBinary and constructs a new API around it.
 */
package com.teltavan.tv.core.torrent;

import dagger.internal.Provider;

public final class TorrServerApi_Factory implements Provider {
  private final Provider binaryProvider;

  private TorrServerApi_Factory(Provider binaryProvider) {
    this.binaryProvider = binaryProvider;
  }

  @Override
  public TorrServerApi get() {
    // No caching here: each get() call fetches the binary again and builds a fresh instance.
    return newInstance((TorrServerBinary) binaryProvider.get());
  }

  public static TorrServerApi_Factory create(Provider binaryProvider) {
    return new TorrServerApi_Factory(binaryProvider);
  }

  public static TorrServerApi newInstance(TorrServerBinary binary) {
    return new TorrServerApi(binary);
  }
}
