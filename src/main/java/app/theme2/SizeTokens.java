/*
 * Builds one shared shape-token set at class load. It reads radius values from
 * RadiusTokensHolder.DEFAULT, passes each through CornerShapes.toDp, and fills sixteen positional
 * constructor slots.
 */
package app.theme2;

import shapes.CornerShapes;

public abstract class SizeTokens {

    /**
     * The slots are positional: most reuse a named radius, one takes the literal 30, and the last
     * takes CornerShapes.unset instead of a converted value, so the order must match the
     * constructor.
     */
    public static final TeltaVanShapeTokens sizes = new TeltaVanShapeTokens(
            CornerShapes.toDp(RadiusTokensHolder.DEFAULT.medium),
            CornerShapes.toDp(RadiusTokensHolder.DEFAULT.extraLarge),
            CornerShapes.toDp(RadiusTokensHolder.DEFAULT.extraLarge),
            CornerShapes.toDp(RadiusTokensHolder.DEFAULT.medium),
            CornerShapes.toDp(RadiusTokensHolder.DEFAULT.medium),
            CornerShapes.toDp(RadiusTokensHolder.DEFAULT.full),
            CornerShapes.toDp(RadiusTokensHolder.DEFAULT.extraSmall),
            CornerShapes.toDp(RadiusTokensHolder.DEFAULT.extraLarge),
            CornerShapes.toDp(RadiusTokensHolder.DEFAULT.extraExtraLarge),
            CornerShapes.toDp(30),
            CornerShapes.toDp(RadiusTokensHolder.DEFAULT.full),
            CornerShapes.toDp(RadiusTokensHolder.DEFAULT.noRadius),
            CornerShapes.toDp(RadiusTokensHolder.DEFAULT.full),
            CornerShapes.toDp(RadiusTokensHolder.DEFAULT.medium),
            CornerShapes.toDp(RadiusTokensHolder.DEFAULT.large),
            CornerShapes.unset
    );
}
