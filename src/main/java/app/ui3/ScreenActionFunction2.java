/*
 * Runs one of two screen composables as a two-argument function over a Composer, using the
 * captured arguments. Each constructor fixes the variant and decides what the untyped fields hold:
 * the see-all catalog screen for variant 0, the collection editor for 1. invoke casts the fields
 * back, so they must match the variant. The second invoke argument is never read.
 */
package app.ui3;

import app.catalog.CollectionEditorComponents;
import app.catalog.CollectionUiState;

import app.discover.DiscoverViewModel;

import app.home.HomeViewModel;

import app.library3.PosterOptionsViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenActionFunction2 implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Typed as Function, because it holds a Function3 in variant 0 and a Function1 in variant 1.
     */
    public final Function sixth;
    public final Function0 action;
    /**
     * Holds the first String in variant 0 but the final String argument in variant 1. So it moves
     * to a different argument position in each call.
     */
    public final String text;

    /**
     * Builds variant 1. The five Function1 values fill second through sixth in order, and the
     * trailing int is not stored.
     */
    public ScreenActionFunction2(CollectionUiState collectionUiState, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function0 function0, String str, int i) {
        this.variant = 1;
        this.first = collectionUiState;
        this.second = function1;
        this.third = function12;
        this.fourth = function13;
        this.fifth = function14;
        this.sixth = function15;
        this.action = function0;
        this.text = str;
    }

    /**
     * Builds variant 0. The first String goes into text, and the other two Strings go into first
     * and second. The trailing int is not stored.
     */
    public ScreenActionFunction2(String str, String str2, String str3, DiscoverViewModel discoverViewModel, HomeViewModel homeViewModel, PosterOptionsViewModel posterOptionsViewModel, Function3 function3, Function0 function0, int i) {
        this.variant = 0;
        this.text = str;
        this.first = str2;
        this.second = str3;
        this.third = discoverViewModel;
        this.fourth = homeViewModel;
        this.fifth = posterOptionsViewModel;
        this.sixth = function3;
        this.action = function0;
    }

    /**
     * Each case passes its own fixed value through updateChangedFlags. A change to either
     * composable's parameters must keep that value and the cast order in step.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                HomeScreensKt.CatalogSeeAllScreen(this.text, (String) this.first, (String) this.second, (DiscoverViewModel) this.third, (HomeViewModel) this.fourth, (PosterOptionsViewModel) this.fifth, (Function3) this.sixth, this.action, (androidx.compose.runtime.Composer) obj, app.state.ComposerKt.updateChangedFlags(32769));
                return Unit.INSTANCE;
            // Reached by variant 1 and by any value other than 0.
            default:
                CollectionEditorComponents.CollectionEditor((CollectionUiState) this.first, (Function1) this.second, (Function1) this.third, (Function1) this.fourth, (Function1) this.fifth, (Function1) this.sixth, this.action, this.text, (androidx.compose.runtime.Composer) obj, app.state.ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
