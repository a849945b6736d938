package app.theme2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import graphics.Color2;
import app.lambda.ColorKt;

/**
 * Color stop lists for each scheme, built once at class load. Gold has five stops and the others
 * three.
 */
public abstract class SchemePalettes {
    public static final List<Color2> goldPalette;
    public static final List<Color2> jadePalette;
    public static final List<Color2> roseGoldPalette;
    public static final List<Color2> arcticBluePalette;
    public static final List<Color2> graphitePalette;

    static {
        Color2 goldStart = new Color2(ColorKt.colorOf(4287256320L));
        Color2 goldSecond = new Color2(ColorKt.colorOf(4293437724L));
        Color2 goldMiddle = new Color2(ColorKt.colorOf(4294963624L));
        Color2 goldFourth = new Color2(ColorKt.colorOf(4294956124L));
        Color2 goldEnd = new Color2(ColorKt.colorOf(4288307712L));
        // List order is stop order. Each list feeds the matching ColorSchemes palette, which also
        // repeats some of these colors directly, so change both places together.
        goldPalette = CollectionsKt.listOf(goldStart, goldSecond, goldMiddle, goldFourth, goldEnd);


        Color2 jadeStart = new Color2(ColorKt.colorOf(4286312589L));
        Color2 jadeMiddle = new Color2(ColorKt.colorOf(4280472444L));
        jadePalette = CollectionsKt.listOf(jadeStart, jadeMiddle, new Color2(ColorKt.colorOf(4278960026L)));

        Color2 roseGoldStart = new Color2(ColorKt.colorOf(4290206463L));
        Color2 roseGoldMiddle = new Color2(ColorKt.colorOf(4293685417L));
        roseGoldPalette = CollectionsKt.listOf(roseGoldStart, roseGoldMiddle, new Color2(ColorKt.colorOf(4294947706L)));
        Color2 arcticBlueStart = new Color2(ColorKt.colorOf(4283294719L));
        Color2 arcticBlueMiddle = new Color2(ColorKt.colorOf(4281435637L));
        arcticBluePalette = CollectionsKt.listOf(arcticBlueStart, arcticBlueMiddle, new Color2(ColorKt.colorOf(4283258344L)));
        Color2 graphiteStart = new Color2(ColorKt.colorOf(4294178295L));
        Color2 graphiteMiddle = new Color2(ColorKt.colorOf(4289376958L));
        graphitePalette = CollectionsKt.listOf(graphiteStart, graphiteMiddle, new Color2(ColorKt.colorOf(4285035393L)));
    }


}
