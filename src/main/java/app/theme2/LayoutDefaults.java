/*
 * One shared layout instance: safe areas 48, 24, 32 and 16, and sidebar offset 54.
 */
package app.theme2;

public abstract class LayoutDefaults {

    public static final LayoutTokens layout = new LayoutTokens(48f, 24f, 32f, 16f, 54f);
}
