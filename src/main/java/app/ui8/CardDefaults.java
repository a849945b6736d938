/*
 * Holds one shared CardOffsetProvider for reuse as the default bring-into-view spec.
 */
package app.ui8;

public abstract class CardDefaults {
    public static final CardOffsetProvider defaultOffset = new CardOffsetProvider();
}
