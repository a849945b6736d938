/*
 * Exposes one shared PosterCardStyle built with all five floats zero and the int 31.
 */
package app.ui8;

public abstract class DefaultSpacing {
    public static final PosterCardStyle defaultPadding = new PosterCardStyle(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 31);

    public static PosterCardStyle getDefaultPadding() {
        return defaultPadding;
    }
}
