package app.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import app.lambda.ColorKt
import com.teltavan.tv.domain.model.AppTheme

/** The palette of each [AppTheme], in the case order of [ThemeOrdinalMap]. */
object ActionRenderer {
    /** No stored choice yet draws as the store's default theme, WHITE. */
    fun palette(theme: AppTheme?): ColorPalette =
        when (ThemeOrdinalMap.`$SwitchMap$com$teltavan$tv$domain$model$AppTheme`[(theme ?: AppTheme.WHITE).ordinal]) {
            1 -> ColorSchemes.goldScheme
            2 -> ColorSchemes.jadeScheme
            3 -> ColorSchemes.roseGoldScheme
            4 -> ColorSchemes.arcticBlueScheme
            5 -> ColorSchemes.graphiteScheme
            6 -> crimson
            7 -> ocean
            8 -> violet
            9 -> emerald
            10 -> amber
            11 -> rose
            else -> white
        }

    // The accent stops (main, dark, light) are ArgbColors' colour triples; these themes have no
    // tinted surfaces of their own and sit on ArgbColors' navy scale.
    private val crimson = navyPalette(ArgbColors.color13, ArgbColors.color14, ArgbColors.color15)
    private val ocean = navyPalette(ArgbColors.color32, ColorKt.colorOf(0xFF0284C7), ColorKt.colorOf(0xFF7DD3FC))
    private val violet = navyPalette(ArgbColors.color16, ArgbColors.color17, ArgbColors.color18)
    private val emerald = navyPalette(ArgbColors.color19, ArgbColors.color20, ArgbColors.color21)
    private val amber = navyPalette(ArgbColors.color22, ArgbColors.color23, ArgbColors.color24)
    private val rose = navyPalette(ArgbColors.color25, ArgbColors.color26, ArgbColors.color27)
    private val white = navyPalette(ArgbColors.white, ColorKt.colorOf(0xFFD6E4FA), ColorKt.colorOf(0xFFF0F5FF))

    /** Slots as in [ColorSchemes]: gradient light -> main -> dark, the dim accent a fifth of the way from the background. */
    private fun navyPalette(main: Long, dark: Long, light: Long): ColorPalette {
        val mainColor = packed(main)
        val stops = listOf(packed(light), mainColor, packed(dark))
        val dim = lerp(packed(ArgbColors.color1), mainColor, 0.2f).value.toLong()
        return ColorPalette(
            main, dark, ArgbColors.color2, ArgbColors.white, stops, light, stops, dim,
            ArgbColors.color1, ArgbColors.color2, ArgbColors.color4, ArgbColors.color3, ArgbColors.color6,
            ArgbColors.color2, ArgbColors.color5, ArgbColors.color3, ArgbColors.color2, 0,
        )
    }

    private fun packed(color: Long) = Color(color.toULong())
}
