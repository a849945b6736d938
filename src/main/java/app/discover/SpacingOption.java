/*
 * Four shared instances, Dense, Medium, Relaxed and Spacious, are created once at class load; the
 * class adds no fields or methods.
 */
package app.discover;

public final class SpacingOption extends DiscoverUiKt {
    public static final SpacingOption Dense = new SpacingOption();
    public static final SpacingOption Medium = new SpacingOption();
    public static final SpacingOption Relaxed = new SpacingOption();
    public static final SpacingOption Spacious = new SpacingOption();
}
