/*
 * Shared stroke widths in field order, from none at 0 to progress at 4.
 */
package app.theme2;

public abstract class StrokeDefaults {

    public static final StrokeTokens stroke = new StrokeTokens(
            0f, 1f, 1.5f, 2f, 2f, 3f, 4f, 1f);
}
