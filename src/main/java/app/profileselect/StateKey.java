/*
 * Interval entry that pairs optional key and type functions with the block that draws each item.
 * ContentBuilder creates these entries, and PagerContent calls itemContent.
 */
package app.profileselect;

import app.retry.IntervalEntry;

import composable.ComposableBlock;

import kotlin.jvm.functions.Function1;

public final class StateKey implements IntervalEntry {
    public final Function1 key;
    public final Function1 type;
    public final ComposableBlock itemContent;

    public StateKey(Function1 key, Function1 type, ComposableBlock itemContent) {
        this.key = key;
        this.type = type;
        this.itemContent = itemContent;
    }

    @Override
    public final Function1 getKey() {
        return this.key;
    }

    @Override
    public final Function1 getType() {
        return this.type;
    }
}
