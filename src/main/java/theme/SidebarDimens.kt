package theme

/**
 * The sidebar's paddings and sizes in dp, as app/di/SidebarKt reads them. Horizontal 16, vertical 4,
 * end 4 and the 24 glyph are the values SidebarKt's comments give; the icon size is the sidebar
 * token's (app.theme2.AppTokens).
 */
class SidebarDimens(
    val horizontalPadding: Float,
    val verticalPadding: Float,
    val endPadding: Float,
    val trailingPadding: Float,
    val chevronSize: Float,
    val compact: Float,
    val iconSize: Float,
    val glyphSize: Float,
) {
    companion object {
        @JvmField
        val Default = SidebarDimens(16f, 4f, 4f, 12f, 14f, 6f, 22f, 24f)
    }
}
