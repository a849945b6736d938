/*
 * Builds, once at class load, a table that maps each CardDepthSurface ordinal to a case number
 * from 1 to 5, so that a switch over the enum can index it. The array is sized to the enum, and
 * ordinals of constants not listed here keep 0.
 */
package com.teltavan.tv.data.local;

import com.teltavan.tv.domain.model.CardDepthSurface;

public abstract class CardDepthSurfaceMapping {
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$CardDepthSurface;

    static {
        int[] ordinals = new int[CardDepthSurface.values().length];
        // Each assignment is wrapped so that a constant the enum lacks at run time raises a
        // NoSuchFieldError that is swallowed, leaving the rest of the table intact.
        try {
            ordinals[CardDepthSurface.POSTERS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CardDepthSurface.CONTINUE_WATCHING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CardDepthSurface.EPISODE_CARDS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CardDepthSurface.CAST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CardDepthSurface.TRAILERS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$teltavan$tv$domain$model$CardDepthSurface = ordinals;
    }
}
