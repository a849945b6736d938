/*
 * Holds every argument of one DiscoverUiKt.DiscoverContent call so the call can run again with a
 * new composer. Invoking it replays the stored values in constructor order together with the saved
 * changed flags.
 */
package app.discover;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.ui8.PosterCardStyle;

public final class ScreenContent implements Function2<androidx.compose.runtime.Composer, Integer, Unit> {
    public final int $catalog;
    public final boolean $columnCount;
    public final Set $expandedIds;
    public final z1.x_2 $loadingMore;
    public final boolean $modifier;
    public final Function3 $onBack;
    public final Function0 $onClear;
    public final Function1 $onFilter;
    public final Function1 $onQueryChange;
    public final Function2 $onScroll;
    public final Function1 $onSearchFocus;
    public final Function0 $onSelect;
    public final Function1 $onSubmit;
    public final u1.q_2 $searchActive;
    public final boolean $searchDone;
    public final PosterCardStyle $style;
    public final Set $viewModel;
    public final SearchUiState $vmSettername;
    public final int $$changed;

    /**
     * Go by argument position, not field names: $viewModel and $expandedIds get the two Sets, and
     * $modifier, $columnCount and $searchDone get the three booleans. $loadingMore gets the z1.x_2
     * argument, $catalog the first int and $searchActive the u1.q_2 modifier.
     */
    public ScreenContent(SearchUiState searchUiState, PosterCardStyle posterCardStyle, Set set, Set set2, boolean z, z1.x_2 focusRequester, int i, boolean z2, boolean z3, Function0 function0, Function3 function3, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function0 function02, Function2 function2, u1.q_2 modifier, int i2) {
        this.$vmSettername = searchUiState;
        this.$style = posterCardStyle;
        this.$viewModel = set;
        this.$expandedIds = set2;
        this.$modifier = z;
        this.$loadingMore = focusRequester;
        this.$catalog = i;
        this.$columnCount = z2;
        this.$searchDone = z3;
        this.$onSelect = function0;
        this.$onBack = function3;
        this.$onQueryChange = function1;
        this.$onSubmit = function12;
        this.$onSearchFocus = function13;
        this.$onFilter = function14;
        this.$onClear = function02;
        this.$onScroll = function2;
        this.$searchActive = modifier;
        this.$$changed = i2;
    }

    @Override
    public final Unit invoke(androidx.compose.runtime.Composer composer, Integer num) {
        // Sets bit 1 on the saved flags before passing them through
        // app.state.ComposerKt.updateChangedFlags.
        int iIntValue = app.state.ComposerKt.updateChangedFlags(this.$$changed | 1);
        Function2 function2 = this.$onScroll;
        u1.q_2 modifier = this.$searchActive;
        // Arguments follow constructor order exactly, so adding or reordering a parameter means
        // changing the constructor, the fields and this call together.
        DiscoverUiKt.DiscoverContent(this.$vmSettername, this.$style, this.$viewModel, this.$expandedIds, this.$modifier, this.$loadingMore, this.$catalog, this.$columnCount, this.$searchDone, this.$onSelect, this.$onBack, this.$onQueryChange, this.$onSubmit, this.$onSearchFocus, this.$onFilter, this.$onClear, function2, modifier, composer, iIntValue);
        return Unit.INSTANCE;
    }
}
