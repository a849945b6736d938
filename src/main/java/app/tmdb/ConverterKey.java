/*
 * Wraps one integer index, with a distinct index per type registered in TmdbClient.
 */
package app.tmdb;

public final class ConverterKey {
  public final int index;

  public ConverterKey(int index) {
    this.index = index;
  }
}
