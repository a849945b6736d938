/*
 * Holds a single shared ComponentTokens, built once when the class loads from five card token
 * sets, one row, one sidebar, two dialog, one settings and one player token set, plus four
 * trailing numbers. getTokens returns that same instance on every call.
 */
package app.theme2;

public abstract class AppTokens {
  public static final ComponentTokens tokens = ComponentTokens.of(
          new CardComponentTokens(126, 189, 12, 8, 2),
          new CardComponentTokens(320, 180, 16, 16, 2),
          new CardComponentTokens(320, 180, 16, 16, 2),
          new CardComponentTokens(260, 146, 12, 12, 2),
          new CardComponentTokens(320, 207, 16, 16, 2),
          new RowComponentTokens(48, 6, 12, 14),
          new SidebarComponentTokens(72, 196, 184, 262, 52, 148, 22, 34, 30, 14),
          new DialogComponentTokens(720, 24, 16, 12),
          new DialogComponentTokens(420, 20, 20, 12),
          new SettingsComponentTokens(28, 18, 56, 20, 16),
          new PlayerComponentTokens(52, 36, 44, 360, 280, 4),
          52, 32, 20, 10);

  public static ComponentTokens getTokens() {
    return tokens;
  }
}
