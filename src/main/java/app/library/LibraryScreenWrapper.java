/*
 * Holds the arguments of the Trakt list-management screen so Compose can call it again as a
 * function of a composer and an integer. invoke unboxes the incoming integer but does not use it.
 * Instead it computes flags with updateChangedFlags from a constant, passes every stored field
 * with the composer to manageTraktLists and returns Unit.
 */
package app.library;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LibraryScreenWrapper implements Function2 {
    public final List lists;
    public final String title;
    public final String query;
    public final boolean isSearching;
    public final Function1 onQueryChange;
    public final Function0 onSelectAll;
    public final Function0 onRemove;
    public final Function0 onSync;
    public final Function0 onClear;
    public final Function0 onConfirm;
    public final Function0 onBack;

    /**
     * The final int parameter is not stored; every call of invoke forwards the same captured
     * fields.
     */
    public LibraryScreenWrapper(List list, String str, String str2, boolean z, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, int i) {
        this.lists = list;
        this.title = str;
        this.query = str2;
        this.isSearching = z;
        this.onQueryChange = function1;
        this.onSelectAll = function0;
        this.onRemove = function02;
        this.onSync = function03;
        this.onClear = function04;
        this.onConfirm = function05;
        this.onBack = function06;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int i2 = ComposerKt.updateChangedFlags(805306369);
        AddonSyncSuspendLambda.manageTraktLists(this.lists, this.title, this.query, this.isSearching, this.onQueryChange, this.onSelectAll, this.onRemove, this.onSync, this.onClear, this.onConfirm, this.onBack, composer, i2);
        return Unit.INSTANCE;
    }
}
