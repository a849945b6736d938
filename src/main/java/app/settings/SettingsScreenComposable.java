/*
 * Compose restart callback holding every argument of one ContentActions.SettingsScreenContent
 * call: a ContributorsUiState, a ComposeStateHolder, four Maps, seven callbacks and a Modifier.
 * invoke copies each field into a local and forwards them in the constructor's order, followed by
 * the Composer and flags derived from the fixed constant 224641. Field names do not match the
 * constructor parameter names, so the constructor assignments are the mapping to follow when
 * adding or reordering arguments.
 */
package app.settings;

import java.util.Map;

import app.compose.ComposeStateHolder;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenComposable implements Function2 {
    public final Map $changes;
    /**
     * Holds the constructor's uiState and is forwarded as the first argument.
     */
    public final ContributorsUiState $debugAuthProvider;
    public final Map $formulasAll;
    public final Map $groups;
    /**
     * The Function1 forwarded seventh, immediately after the four Maps and before the three
     * Function0 callbacks.
     */
    public final Function1 $onRemoveFormulaSlot;
    /**
     * Holds the stateHolder argument and is forwarded second, right after the UI state.
     */
    public final ComposeStateHolder $onRemoveFormulaSlot$1;
    public final Function0 $onRemoveFormulaSlot$2;
    public final Function0 $onRemoveFormulaSlot$3;
    public final Function0 $onRemoveFormulaSlot$4;
    public final Map $supportedResolvers;
    /**
     * This Function1 is forwarded after the three Function0 callbacks and before
     * $onRemoveFormulaSlot$5.
     */
    public final Function1 $supportedResolvers$1;
    public final Function1 $onRemoveFormulaSlot$5;
    /**
     * The last callback forwarded, placed just before the Modifier.
     */
    public final Function1 $formulaSearch;
    /**
     * Holds a Modifier and is the final argument before the Composer.
     */
    public final Modifier $localSources;

    public SettingsScreenComposable(ContributorsUiState uiState, ComposeStateHolder stateHolder, Map groups, Map changes, Map formulasAll, Map supportedResolvers, Function1 onRemoveFormulaSlot, Function0 onRemoveFormulaSlot$2, Function0 onRemoveFormulaSlot$3, Function0 onRemoveFormulaSlot$4, Function1 supportedResolvers$1, Function1 onRemoveFormulaSlot$5, Function1 formulaSearch, Modifier localSources, int changed) {
        this.$debugAuthProvider = uiState;
        this.$onRemoveFormulaSlot$1 = stateHolder;
        this.$groups = groups;
        this.$changes = changes;
        this.$formulasAll = formulasAll;
        this.$supportedResolvers = supportedResolvers;
        this.$onRemoveFormulaSlot = onRemoveFormulaSlot;
        this.$onRemoveFormulaSlot$2 = onRemoveFormulaSlot$2;
        this.$onRemoveFormulaSlot$3 = onRemoveFormulaSlot$3;
        this.$onRemoveFormulaSlot$4 = onRemoveFormulaSlot$4;
        this.$supportedResolvers$1 = supportedResolvers$1;
        this.$onRemoveFormulaSlot$5 = onRemoveFormulaSlot$5;
        this.$formulaSearch = formulaSearch;
        this.$localSources = localSources;
    }

    /**
     * The first argument is cast to Composer and the second is read as a Number; a wrong type in
     * either throws ClassCastException before the screen is drawn.
     */
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Number el = (Number) obj2;
        el.intValue();
        ContributorsUiState uiState = this.$debugAuthProvider;
        ComposeStateHolder stateHolder = this.$onRemoveFormulaSlot$1;
        Map groups = this.$groups;
        Map changes = this.$changes;
        Map formulasAll = this.$formulasAll;
        Map supportedResolvers = this.$supportedResolvers;
        Function1 onRemoveFormulaSlot = this.$onRemoveFormulaSlot;
        Function0 onRemoveFormulaSlot$2 = this.$onRemoveFormulaSlot$2;
        Function0 onRemoveFormulaSlot$3 = this.$onRemoveFormulaSlot$3;
        Function0 onRemoveFormulaSlot$4 = this.$onRemoveFormulaSlot$4;
        Function1 supportedResolvers$1 = this.$supportedResolvers$1;
        Function1 onRemoveFormulaSlot$5 = this.$onRemoveFormulaSlot$5;
        Function1 formulaSearch = this.$formulaSearch;
        Modifier localSources = this.$localSources;
        // The constant is fixed here, so every recomposition through this callback hands
        // SettingsScreenContent the same flag value.
        int updateChangedFlags = ComposerKt.updateChangedFlags(224641);
        ContentActions.SettingsScreenContent(uiState, stateHolder, groups, changes, formulasAll, supportedResolvers, onRemoveFormulaSlot, onRemoveFormulaSlot$2, onRemoveFormulaSlot$3, onRemoveFormulaSlot$4, supportedResolvers$1, onRemoveFormulaSlot$5, formulaSearch, localSources, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
