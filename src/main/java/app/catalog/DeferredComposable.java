/*
 * Wraps one of three composable calls so the composer can run it again with only a Composer and a
 * change mask: a deferred catalog section, a focusable action from the browse components, or a
 * status section. The constructor that is used fixes the kind and what $source and $content hold,
 * and invoke casts them back to those types before forwarding them with the stored enabled flag
 * and mask.
 */
package app.catalog;

import app.ui.status.CollectionSettings;
import app.browse.ComponentsKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import screen.ScreenModel;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import app.ui.status.StatusComposablesKt;
import androidx.compose.ui.Modifier;
public final class DeferredComposable implements Function2<Composer, Integer, Unit> {
    // selects which composable is re-invoked; set by the constructor used
    public final int kind;
    /**
     * Typed as Object because it holds a Function0 for kinds 0 and 1 and a ScreenModel for kind 2;
     * a value of the wrong type shows up only as a ClassCastException inside invoke.
     */
    public final Object $source;
    public final boolean $enabled;
    /**
     * Holds a ComposableLambda for kind 0, a Modifier for kind 1 and a CollectionSettings for kind
     * 2.
     */
    public final Object $content;
    public final int $$changed;

    /**
     * Sets kind 0, which takes a source callback, an enabled flag and the section's composable
     * content.
     */
    public DeferredComposable(Function0 function0, boolean z, ComposableLambda composableLambda, int i) {
        this.kind = 0;
        this.$source = function0;
        this.$enabled = z;
        this.$content = composableLambda;
        this.$$changed = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        switch (this.kind) {
            case 0:
                {
                    Function0 source = (Function0) this.$source;
                    ComposableLambda content = (ComposableLambda) this.$content;
                    num.intValue();
                    // Bit 0 of the stored mask is set before updateChangedFlags, and all three
                    // branches do the same; e.g. a stored 4 is passed on as updateChangedFlags(5).
                    int updateChangedFlags = ComposerKt.updateChangedFlags(this.$$changed | 1);
                    CatalogRowUtils.DeferredSection(source, this.$enabled, content, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Modifier content = (Modifier) this.$content;
                    Function0 source = (Function0) this.$source;
                    num.intValue();
                    int updateChangedFlags = ComposerKt.updateChangedFlags(this.$$changed | 1);
                    // Argument order differs by target: here the Modifier comes first, while
                    // StatusSection below takes the enabled flag first.
                    ComponentsKt.FocusableAction(content, source, this.$enabled, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ScreenModel source = (ScreenModel) this.$source;
                    CollectionSettings content = (CollectionSettings) this.$content;
                    num.intValue();
                    int updateChangedFlags = ComposerKt.updateChangedFlags(this.$$changed | 1);
                    StatusComposablesKt.StatusSection(this.$enabled, source, content, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Sets kind 1. Here $content holds the Modifier and $source the click callback.
     */
    public DeferredComposable(Modifier modifier, Function0 function0, boolean z, int i) {
        this.kind = 1;
        this.$content = modifier;
        this.$source = function0;
        this.$enabled = z;
        this.$$changed = i;
    }

    /**
     * Sets kind 2, which pairs a ScreenModel with a CollectionSettings for the status section.
     */
    public DeferredComposable(boolean z, ScreenModel screenModel, CollectionSettings collectionSettings, int i) {
        this.kind = 2;
        this.$enabled = z;
        this.$source = screenModel;
        this.$content = collectionSettings;
        this.$$changed = i;
    }
}
