/*
 * Builds the app's text styles. Each of three font families draws four weights from one variable
 * font resource, and the chosen family feeds createTextStyles. That function fills the Material
 * Typography slots with sizes, weights, letter spacing and line heights. toAppTypography then
 * picks and adjusts those slots into TeltaVanTextStyleTokens. familyFor chooses the family for an
 * AppFont, so a caller passes its result to createTextStyles and hands that Typography to
 * toAppTypography. The typography property runs the same chain once with Inter when the object is
 * first used.
 */
package app.theme2

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.AppFont

/**
 * TeltaVan typography system: font families per [AppFont], the Material typography
 * built from them and the app's text style tokens.
 */
object AppTypography {

    // Font families
    private val DmSansFamily = FontFamily(
        listOf(
            androidx.compose.ui.text.font.Font(R.font.dm_sans_variable, FontWeight.Normal),
            androidx.compose.ui.text.font.Font(R.font.dm_sans_variable, FontWeight.Medium),
            androidx.compose.ui.text.font.Font(R.font.dm_sans_variable, FontWeight.SemiBold),
            androidx.compose.ui.text.font.Font(R.font.dm_sans_variable, FontWeight.Bold),
        ),
    )

    /**
     * Like the other families, this lists the same variable font file for Normal, Medium, SemiBold
     * and Bold, so each weight a style asks for resolves to that one resource at the requested
     * weight.
     */
    private val InterFamily = FontFamily(
        listOf(
            androidx.compose.ui.text.font.Font(R.font.inter_variable, FontWeight.Normal),
            androidx.compose.ui.text.font.Font(R.font.inter_variable, FontWeight.Medium),
            androidx.compose.ui.text.font.Font(R.font.inter_variable, FontWeight.SemiBold),
            androidx.compose.ui.text.font.Font(R.font.inter_variable, FontWeight.Bold),
        ),
    )

    private val OpenSansFamily = FontFamily(
        listOf(
            androidx.compose.ui.text.font.Font(R.font.opensans_variable, FontWeight.Normal),
            androidx.compose.ui.text.font.Font(R.font.opensans_variable, FontWeight.Medium),
            androidx.compose.ui.text.font.Font(R.font.opensans_variable, FontWeight.SemiBold),
            androidx.compose.ui.text.font.Font(R.font.opensans_variable, FontWeight.Bold),
        ),
    )

    /**
     * Object properties initialize in declaration order, so this must stay below InterFamily;
     * placed above it, the family would still be null when createTextStyles reads it. It always
     * uses Inter, whichever AppFont is passed to familyFor elsewhere.
     */
    val typography: TeltaVanTextStyleTokens = toAppTypography(createTextStyles(AppTypography.InterFamily))

    /** Maps the Material typography to the app's text style tokens. */
    fun toAppTypography(typography: Typography): TeltaVanTextStyleTokens {
        // Most tokens take a slot unchanged; badge, button, tab and playerControl are copies with
        // SemiBold weight, and badge also widens its letter spacing. For example, badge starts
        // from labelSmall (10sp, Medium, 0.5sp spacing, 14sp line height) and ends as 10sp
        // SemiBold with 0.8sp spacing and the same 14sp line height. cardTitle and cardLabel both
        // come from titleMedium, and no token uses bodySmall.
        return TeltaVanTextStyleTokens(
            display = typography.displayLarge,
            displayCompact = typography.displayMedium,
            headline = typography.headlineLarge,
            sectionTitle = typography.headlineMedium,
            cardTitle = typography.titleMedium,
            body = typography.bodyLarge,
            bodyCompact = typography.bodyMedium,
            metadata = typography.labelMedium,
            badge = typography.labelSmall.copy(fontWeight = FontWeight.SemiBold, letterSpacing = 0.8.sp),
            button = typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
            tab = typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
            cardLabel = typography.titleMedium,
            playerControl = typography.titleLarge.copy(fontWeight = FontWeight.SemiBold),
        )
    }

    /**
     * Only the named slots get fontFamily; displaySmall and headlineSmall are not passed, so they
     * keep the Typography constructor's defaults rather than the chosen family. Sizes step down
     * from the 48sp displayLarge to the 10sp labelSmall, and each line height is larger than its
     * font size, e.g. bodyLarge is 16sp with 24sp lines.
     */
    fun createTextStyles(fontFamily: FontFamily) = Typography(
        // ── Display / Hero ──────────────────────────────────────────────────
        displayLarge = TextStyle(
            fontSize = 48.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            letterSpacing = (-0.5).sp,
            lineHeight = 56.sp,
        ),

        displayMedium = TextStyle(
            fontSize = 36.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            letterSpacing = 0.sp,
            lineHeight = 44.sp,
        ),

        // ── Headline / Section Titles ───────────────────────────────────────
        headlineLarge = TextStyle(
            fontSize = 28.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fontFamily,
            letterSpacing = 0.sp,
            lineHeight = 36.sp,
        ),

        headlineMedium = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fontFamily,
            letterSpacing = 0.sp,
            lineHeight = 32.sp,
        ),

        // ── Card / Subtitle / Heading ────────────────────────────────────────
        titleLarge = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            letterSpacing = 0.sp,
            lineHeight = 28.sp,
        ),

        titleMedium = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            letterSpacing = 0.15.sp,
            lineHeight = 24.sp,
        ),

        titleSmall = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            letterSpacing = 0.1.sp,
            lineHeight = 20.sp,
        ),

        // ── Body / General Text ──────────────────────────────────────────────
        bodyLarge = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = 0.5.sp,
            lineHeight = 24.sp,
        ),

        bodyMedium = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = 0.25.sp,
            lineHeight = 20.sp,
        ),

        // ── Supporting / Metadata ────────────────────────────────────────────
        bodySmall = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = 0.4.sp,
            lineHeight = 16.sp,
        ),

        // ── Chip / Badge / Label ────────────────────────────────────────────
        labelLarge = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            letterSpacing = 0.1.sp,
            lineHeight = 20.sp,
        ),

        labelMedium = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            letterSpacing = 0.5.sp,
            lineHeight = 16.sp,
        ),

        labelSmall = TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            letterSpacing = 0.5.sp,
            lineHeight = 14.sp,
        ),
    )

    /**
     * The when has no else branch, so it must name every AppFont value, and a new value stops
     * compilation until a family is mapped here; the result is meant to be passed to
     * createTextStyles.
     */
    fun familyFor(appFont: AppFont): FontFamily = when (appFont) {
        AppFont.INTER -> InterFamily
        AppFont.DM_SANS -> DmSansFamily
        AppFont.OPEN_SANS -> OpenSansFamily
    }
}
