/*
 * Mutable holder for two observable integer states, top and bottom.
 */
package app.profileselect;

import androidx.compose.runtime.MutableIntState;
public final class MeasureBounds {
    public MutableIntState top;
    public MutableIntState bottom;
}
