/*
 * Collects lazy-list content. The constructor runs the given content lambda with this builder as
 * its argument. Each addItem or addItems call inside that lambda appends a StateKey entry to the
 * interval buffer. getIntervals exposes the buffer to the layout, which later looks items up by
 * index.
 */
package app.profileselect;

import app.retry.Media2;
import app.ui2.SwitchLambda2;

import composable.ComposableBlock;

import intervals.IntervalBuffer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ContentBuilder extends Media2 {
    public final IntervalBuffer intervals = new IntervalBuffer();

    public ContentBuilder(Function1 content) {
        content.invoke(this);
    }

    /**
     * Bit 1 of defaults marks key as omitted, so null is passed and the item gets no key function.
     */
    public static void addItem$default(ContentBuilder builder, String key, Function3 content, int defaults) {
        builder.addItem((defaults & 1) != 0 ? null : key, null, content);
    }

    public static void addItems$default(ContentBuilder builder, int count, Function1 key, ComposableBlock itemContent,
            int defaults) {
        // Bit 2 marks key as omitted; the content type is always ItemContentTypes.NONE on this
        // path.
        builder.addItems(count, (defaults & 2) != 0 ? null : key, ItemContentTypes.NONE, itemContent);
    }

    @Override
    public final IntervalBuffer getIntervals() {
        return this.intervals;
    }

    public final void addItem(Object key, String contentType, Function3 content) {
        // A single item takes an interval of length 1. Its key and type are wrapped in lambdas,
        // and a null key gives a null key function.
        SwitchLambda2 keyFunction = key != null ? new SwitchLambda2(key, 4) : null;
        SwitchLambda2 typeFunction = new SwitchLambda2(contentType, 4);
        JobInstance itemContent = new JobInstance(content, 0);
        ComposableBlock block = new ComposableBlock(-857469575, itemContent, true);
        StateKey entry = new StateKey(keyFunction, typeFunction, block);
        this.intervals.add(1, entry);
    }

    public final void addItems(int count, Function1 key, Function1 contentType, ComposableBlock itemContent) {
        StateKey entry = new StateKey(key, contentType, itemContent);
        this.intervals.add(count, entry);
    }
}
