/*
 * The int literals widen to float blur values 12, 26 and 40, fixed at class load.
 */
package app.theme2;

public abstract class EffectTokenDefaults {

    public static final EffectTokens effect = new EffectTokens(
            12,
            26,
            40
    );
}
