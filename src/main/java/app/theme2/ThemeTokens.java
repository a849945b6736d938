package app.theme2;

import theme.AppSpacing;

public abstract class ThemeTokens {

    /**
     * Assigned once in the static block. The screen spacing repeats the 48, 24, 32 and 16 values
     * passed in LayoutDefaults.
     */
    public static final SpacingTokens theme;

    /** The icons' size (the xl step), a Dp for the Kotlin callers that read ThemeTokens.iconSize. */
    public static final androidx.compose.ui.unit.Dp iconSize;

    /** The border widths, for the Kotlin callers that read ThemeTokens.dimens (app.ui8 StatusButton). */
    public static final ThemeDimens dimens = ThemeDimens.INSTANCE;

    /** The spacing steps, for the Kotlin callers that read ThemeTokens.spacing (app/player SourcesSheet). */
    public static final AppSpacing spacing = AppSpacing.INSTANCE;

    static {
        ScreenSpacing screen = new ScreenSpacing(48f, 24f, 32f, 16f, 56f, 36f);
        RailSpacing rail = new RailSpacing(48f, 6f, 24f, 12f, 14f, 200f);
        PanelSpacing card = new PanelSpacing(12f, 16f, 12f, 8f);
        PanelSpacing dialog = new PanelSpacing(32f, 24f, 16f, 12f);
        PanelSpacing panel = new PanelSpacing(36f, 20f, 16f, 10f);
        PanelSpacing sidebar = new PanelSpacing(52f, 16f, 14f, 8f);
        PanelSpacing settings = new PanelSpacing(32f, 20f, 16f, 12f);

        // Eleven scale steps from 0 to 56 come first, then the seven spacing groups in a fixed
        // order.
        theme = SpacingTokens.of(
                0f, 1f, 2f, 4f, 8f, 12f, 16f, 24f, 32f, 48f, 56f, screen, rail, card, dialog, panel, sidebar, settings);
        iconSize = (androidx.compose.ui.unit.Dp) CardLocalsKt.boxedIconSize();
    }
}
