package app.theme2;

import shapes.CornerShapes;

/**
 * Holds the shared corner-size set. Constructor arguments are positional, so inserting or
 * reordering one shifts every later slot.
 */
public abstract class SizeTokens {

    /**
     * Only the tenth slot takes a literal radius instead of a named token, and the last slot is
     * left unset.
     */
    public static final ShapeTokens sizes = new ShapeTokens(
            CornerShapes.toDp(RadiusTokensHolder.INSTANCE.medium),
            CornerShapes.toDp(RadiusTokensHolder.INSTANCE.extraLarge),
            CornerShapes.toDp(RadiusTokensHolder.INSTANCE.extraLarge),
            CornerShapes.toDp(RadiusTokensHolder.INSTANCE.medium),
            CornerShapes.toDp(RadiusTokensHolder.INSTANCE.medium),
            CornerShapes.toDp(RadiusTokensHolder.INSTANCE.full),
            CornerShapes.toDp(RadiusTokensHolder.INSTANCE.extraSmall),
            CornerShapes.toDp(RadiusTokensHolder.INSTANCE.extraLarge),
            CornerShapes.toDp(RadiusTokensHolder.INSTANCE.extraExtraLarge),
            CornerShapes.toDp(30),
            CornerShapes.toDp(RadiusTokensHolder.INSTANCE.full),
            CornerShapes.toDp(RadiusTokensHolder.INSTANCE.noRadius),
            CornerShapes.toDp(RadiusTokensHolder.INSTANCE.full),
            CornerShapes.toDp(RadiusTokensHolder.INSTANCE.medium),
            CornerShapes.toDp(RadiusTokensHolder.INSTANCE.large),
            CornerShapes.unset
    );
}
