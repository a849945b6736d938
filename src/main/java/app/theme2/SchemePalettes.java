/*
 * Builds five read-only lists of boxed Color stops once, at class initialization, for ColorSchemes
 * to pass into each ColorPalette. Gold has five stops and every other list has three. Each list
 * reuses the packed literals that ColorSchemes passes for the same scheme, so a colour changed in
 * one place must be changed in the other.
 */
package app.theme2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import androidx.compose.ui.graphics.Color;
import app.lambda.ColorKt;

public abstract class SchemePalettes {
    public static final List<Color> goldPalette;
    public static final List<Color> jadePalette;
    public static final List<Color> roseGoldPalette;
    public static final List<Color> arcticBluePalette;
    public static final List<Color> graphitePalette;

    static {
        // The lists are typed List<Color>, so each packed long from colorOf is boxed through
        // ColorKt.box before going into listOf.
        Color goldStart = ColorKt.box(ColorKt.colorOf(4287256320L));
        Color goldSecond = ColorKt.box(ColorKt.colorOf(4293437724L));
        Color goldMiddle = ColorKt.box(ColorKt.colorOf(4294963624L));
        Color goldFourth = ColorKt.box(ColorKt.colorOf(4294956124L));
        Color goldEnd = ColorKt.box(ColorKt.colorOf(4288307712L));
        // Gold's stops run start, second, middle, fourth, end. goldSecond and goldEnd match the
        // first two literals of ColorSchemes.goldScheme, and goldFourth matches its sixth.
        goldPalette = CollectionsKt.listOf(goldStart, goldSecond, goldMiddle, goldFourth, goldEnd);


        Color jadeStart = ColorKt.box(ColorKt.colorOf(4286312589L));
        Color jadeMiddle = ColorKt.box(ColorKt.colorOf(4280472444L));
        // In the three-stop lists only the first two stops get locals; the third is boxed inline
        // as the last listOf argument.
        jadePalette = CollectionsKt.listOf(jadeStart, jadeMiddle, ColorKt.box(ColorKt.colorOf(4278960026L)));

        Color roseGoldStart = ColorKt.box(ColorKt.colorOf(4290206463L));
        Color roseGoldMiddle = ColorKt.box(ColorKt.colorOf(4293685417L));
        roseGoldPalette = CollectionsKt.listOf(roseGoldStart, roseGoldMiddle, ColorKt.box(ColorKt.colorOf(4294947706L)));
        Color arcticBlueStart = ColorKt.box(ColorKt.colorOf(4283294719L));
        Color arcticBlueMiddle = ColorKt.box(ColorKt.colorOf(4281435637L));
        arcticBluePalette = CollectionsKt.listOf(arcticBlueStart, arcticBlueMiddle, ColorKt.box(ColorKt.colorOf(4283258344L)));
        Color graphiteStart = ColorKt.box(ColorKt.colorOf(4294178295L));
        Color graphiteMiddle = ColorKt.box(ColorKt.colorOf(4289376958L));
        graphitePalette = CollectionsKt.listOf(graphiteStart, graphiteMiddle, ColorKt.box(ColorKt.colorOf(4285035393L)));
    }


}
