/*
 * Assembles five ColorPalette constants in one static block, each from 17 colour arguments and a
 * trailing int. The arguments are colorOf results, ArgbColors fields or 0L, and the scheme's list
 * from SchemePalettes, which is passed twice. Reading SchemePalettes and ArgbColors fields
 * triggers their static initializers first, so the lists and colours exist before any palette is
 * built. The getters only hand back these prebuilt instances.
 */
package app.theme2;

import app.lambda.ColorKt;

public abstract class ColorSchemes {
    public static final ColorPalette goldScheme;
    public static final ColorPalette jadeScheme;
    public static final ColorPalette roseGoldScheme;
    public static final ColorPalette arcticBlueScheme;
    public static final ColorPalette graphiteScheme;

    static {
        // Within each scheme the 10th literal repeats as the 14th and 17th argument, and the 12th
        // repeats as the 16th. The first, second and sixth literals are the same ones
        // SchemePalettes uses for that scheme's stops. Keep both classes in step when retuning a
        // scheme.
        goldScheme = new ColorPalette(
                ColorKt.colorOf(4293437724L), ColorKt.colorOf(4288307712L), ArgbColors.color2, ArgbColors.white, SchemePalettes.goldPalette,
                ColorKt.colorOf(4294956124L), SchemePalettes.goldPalette, ColorKt.colorOf(4282199322L), ColorKt.colorOf(4279176715L),
                ColorKt.colorOf(4280097300L), ColorKt.colorOf(4280688918L), ColorKt.colorOf(4280360214L), ColorKt.colorOf(4281346589L),
                ColorKt.colorOf(4280097300L), ColorKt.colorOf(4280886040L), ColorKt.colorOf(4280360214L), ColorKt.colorOf(4280097300L),
                278528
        );
        // Both the third and the fourth argument are ArgbColors.color2 here, while gold passes
        // color2 and white.
        jadeScheme = new ColorPalette(
                ColorKt.colorOf(4280472444L), ColorKt.colorOf(4278960026L), ArgbColors.color2, ArgbColors.color2, SchemePalettes.jadePalette,
                ColorKt.colorOf(4286312589L), SchemePalettes.jadePalette, ColorKt.colorOf(4279581228L), ColorKt.colorOf(4278914829L),
                ColorKt.colorOf(4279508248L), ColorKt.colorOf(4279641373L), ColorKt.colorOf(4279706140L), ColorKt.colorOf(4280299816L),
                ColorKt.colorOf(4279508248L), ColorKt.colorOf(4279970338L), ColorKt.colorOf(4279706140L), ColorKt.colorOf(4279508248L),
                278528
        );
        // The trailing int differs between schemes: gold and jade pass 278528, rose gold and
        // graphite 278536, and arctic blue 278540.
        roseGoldScheme = new ColorPalette(
                ColorKt.colorOf(4293685417L), ColorKt.colorOf(4290206463L), ArgbColors.color2, 0L, SchemePalettes.roseGoldPalette,
                ColorKt.colorOf(4294947706L), SchemePalettes.roseGoldPalette, ColorKt.colorOf(4282654775L), ColorKt.colorOf(4279241743L),
                ColorKt.colorOf(4280227357L), ColorKt.colorOf(4280818212L), ColorKt.colorOf(4280555809L), ColorKt.colorOf(4281607215L),
                ColorKt.colorOf(4280227357L), ColorKt.colorOf(4281081384L), ColorKt.colorOf(4280555809L), ColorKt.colorOf(4280227357L),
                278536
        );
        // Only this scheme passes 0L for both the third and the fourth argument.
        arcticBlueScheme = new ColorPalette(
                ColorKt.colorOf(4281435637L), ColorKt.colorOf(4283258344L), 0L, 0L, SchemePalettes.arcticBluePalette,
                ColorKt.colorOf(4283294719L), SchemePalettes.arcticBluePalette, ColorKt.colorOf(4279707716L), ColorKt.colorOf(4278914580L),
                ColorKt.colorOf(4279507492L), ColorKt.colorOf(4279639594L), ColorKt.colorOf(4279705388L), ColorKt.colorOf(4280298299L),
                ColorKt.colorOf(4279507492L), ColorKt.colorOf(4279969075L), ColorKt.colorOf(4279705388L), ColorKt.colorOf(4279507492L),
                278540
        );
        graphiteScheme = new ColorPalette(
                ColorKt.colorOf(4289376958L), ColorKt.colorOf(4285035393L), ArgbColors.color2, 0L, SchemePalettes.graphitePalette,
                ColorKt.colorOf(4294178295L), SchemePalettes.graphitePalette, ColorKt.colorOf(4281349178L), ColorKt.colorOf(4278979855L),
                ColorKt.colorOf(4279703837L), ColorKt.colorOf(4280296490L), ColorKt.colorOf(4280033059L), ColorKt.colorOf(4280888885L),
                ColorKt.colorOf(4279703837L), ColorKt.colorOf(4280559662L), ColorKt.colorOf(4280033059L), ColorKt.colorOf(4279703837L),
                278536
        );
    }

    /**
     * Returns the shared instance built in the static block, so every call yields the same object.
     */
    public static ColorPalette getArcticBlueScheme() {
        return arcticBlueScheme;
    }

    public static ColorPalette getGoldScheme() {
        return goldScheme;
    }

    public static ColorPalette getGraphiteScheme() {
        return graphiteScheme;
    }

    public static ColorPalette getJadeScheme() {
        return jadeScheme;
    }

    public static ColorPalette getRoseGoldScheme() {
        return roseGoldScheme;
    }

}
