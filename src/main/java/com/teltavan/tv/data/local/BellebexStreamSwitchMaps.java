/*
 * Builds three lookup tables, one for each stream filter or sort enum, that turn a constant's
 * ordinal() into a fixed case number starting at 1. Code can then switch on that number instead of
 * on the enum itself. The static initializer fills the tables once, and public final fields share
 * them; a slot holding 0 matches no listed constant.
 */
package com.teltavan.tv.data.local;

import com.teltavan.tv.domain.model.BellebexStreamCodecFilter;
import com.teltavan.tv.domain.model.BellebexStreamFeatureFilter;
import com.teltavan.tv.domain.model.BellebexStreamSortMode;

public abstract class BellebexStreamSwitchMaps {
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$BellebexStreamFeatureFilter;
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$BellebexStreamCodecFilter;
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$BellebexStreamSortMode;

    static {
        // Sizing by values().length keeps every ordinal a valid index. Each constant is written in
        // its own try block, so a constant missing at run time throws NoSuchFieldError and leaves
        // only its own slot at 0.
        int[] featureFilterMap = new int[BellebexStreamFeatureFilter.values().length];
        try {
            featureFilterMap[BellebexStreamFeatureFilter.ANY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            featureFilterMap[BellebexStreamFeatureFilter.EXCLUDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            featureFilterMap[BellebexStreamFeatureFilter.ONLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$teltavan$tv$domain$model$BellebexStreamFeatureFilter = featureFilterMap;
        // Same pattern for the four codec cases: ANY maps to 1 through AV1 to 4, whatever order
        // the enum declares them in.
        int[] codecFilterMap = new int[BellebexStreamCodecFilter.values().length];
        try {
            codecFilterMap[BellebexStreamCodecFilter.ANY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            codecFilterMap[BellebexStreamCodecFilter.H264.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            codecFilterMap[BellebexStreamCodecFilter.HEVC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            codecFilterMap[BellebexStreamCodecFilter.AV1.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$teltavan$tv$domain$model$BellebexStreamCodecFilter = codecFilterMap;
        int[] sortModeMap = new int[BellebexStreamSortMode.values().length];
        try {
            sortModeMap[BellebexStreamSortMode.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sortModeMap[BellebexStreamSortMode.QUALITY_DESC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sortModeMap[BellebexStreamSortMode.SIZE_DESC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sortModeMap[BellebexStreamSortMode.SIZE_ASC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$teltavan$tv$domain$model$BellebexStreamSortMode = sortModeMap;
    }
}
