/*
 * Supplies the shared default RadiusTokens, running from 0 for noRadius to 999 for full.
 */
package app.theme2;

public abstract class RadiusTokensHolder {
  public static final RadiusTokens DEFAULT = new RadiusTokens(0, 2, 4, 8, 12, 14, 16, 20, 28, 999);
}
