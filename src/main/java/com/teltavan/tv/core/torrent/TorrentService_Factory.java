/*
 * Builds TorrentService for Dagger from three providers: an application Context, a
 * TorrServerBinary and a TorrServerApi. Each get() resolves all three and hands them to the
 * constructor in that order.
 */
package com.teltavan.tv.core.torrent;

import android.content.Context;

import dagger.internal.Provider;

public final class TorrentService_Factory implements Provider {
  private final Provider appContextProvider;

  private final Provider binaryProvider;

  private final Provider apiProvider;

  private TorrentService_Factory(Provider appContextProvider,
      Provider binaryProvider, Provider apiProvider) {
    this.appContextProvider = appContextProvider;
    this.binaryProvider = binaryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public TorrentService get() {
    // Java evaluates arguments left to right, so the context is resolved first, then the binary,
    // then the API; each call constructs a new service.
    return newInstance((Context) appContextProvider.get(), (TorrServerBinary) binaryProvider.get(),
        (TorrServerApi) apiProvider.get());
  }

  public static TorrentService_Factory create(Provider appContextProvider,
      Provider binaryProvider, Provider apiProvider) {
    return new TorrentService_Factory(appContextProvider, binaryProvider, apiProvider);
  }

  public static TorrentService newInstance(Context appContext, TorrServerBinary binary,
      TorrServerApi api) {
    return new TorrentService(appContext, binary, api);
  }
}
