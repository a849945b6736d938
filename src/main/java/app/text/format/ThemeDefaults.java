/*
 * Builds twelve shared theme values once, when the class is first initialized, each from a
 * DefaultValueProvider with its own int between 8 and 19. Five are l3_2 instances wrapping a
 * provider, and seven are y_2 values made by j_2.f. The class is abstract and only exposes these
 * static fields.
 */
package app.text.format;

import app.home.DefaultValueProvider;

import e1.j_2;
import app.state.l3_2;
import app.state.y_2;

public abstract class ThemeDefaults {
    public static final l3_2 smallShape;
    public static final l3_2 mediumShape;
    public static final l3_2 largeShape;
    public static final y_2 bodyTextStyle;
    public static final y_2 titleTextStyle;
    public static final l3_2 captionShape;
    public static final y_2 labelTextStyle;
    public static final l3_2 buttonShape;
    public static final y_2 headlineTextStyle;
    public static final y_2 subtitleTextStyle;
    public static final y_2 overlineTextStyle;
    public static final y_2 displayTextStyle;

    static {
        // Each code from 8 to 19 is used exactly once, so no two fields share a provider code. The
        // assignment order does not follow the codes.
        smallShape = new l3_2(new DefaultValueProvider(8));
        mediumShape = new l3_2(new DefaultValueProvider(13));
        largeShape = new l3_2(new DefaultValueProvider(14));
        bodyTextStyle = j_2.f(new DefaultValueProvider(15));
        titleTextStyle = j_2.f(new DefaultValueProvider(16));
        captionShape = new l3_2(new DefaultValueProvider(17));
        labelTextStyle = j_2.f(new DefaultValueProvider(18));
        buttonShape = new l3_2(new DefaultValueProvider(19));
        headlineTextStyle = j_2.f(new DefaultValueProvider(9));
        subtitleTextStyle = j_2.f(new DefaultValueProvider(10));
        overlineTextStyle = j_2.f(new DefaultValueProvider(11));
        displayTextStyle = j_2.f(new DefaultValueProvider(12));
    }
}
