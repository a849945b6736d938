/*
 * Stores the arguments of one DiscoverUiKtKt.FilterSection call and replays them with the composer
 * it is given, in the order the constructor received them.
 */
package app.discover;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionContent implements Function2<androidx.compose.runtime.Composer, Integer, Unit> {
    public final String $actionLabel;
    public final boolean $enabled;
    public final String $heading;
    public final List $items;
    public final androidx.compose.ui.Modifier $modifier;
    public final Function1 $onRowClick;
    public final Function1 $onSelect;
    public final String $subtitle;
    public final boolean $updatedDividerVisible;
    public final int $$changed;

    /**
     * The three Strings go to $heading, $subtitle and $actionLabel in that order and the two
     * booleans to $updatedDividerVisible and $enabled, so their positions must match
     * FilterSection's.
     */
    public SectionContent(androidx.compose.ui.Modifier modifier, String str, String str2, String str3, boolean z, List list, Function1 function1, Function1 function12, boolean z2, int i) {
        this.$modifier = modifier;
        this.$heading = str;
        this.$subtitle = str2;
        this.$actionLabel = str3;
        this.$updatedDividerVisible = z;
        this.$items = list;
        this.$onSelect = function1;
        this.$onRowClick = function12;
        this.$enabled = z2;
        this.$$changed = i;
    }

    @Override
    public final Unit invoke(androidx.compose.runtime.Composer composer, Integer num) {
        // Sets bit 1 on the saved flags before passing them on; the Integer argument is not read.
        int iIntValue = app.state.ComposerKt.updateChangedFlags(this.$$changed | 1);
        Function1 function1 = this.$onRowClick;
        boolean z = this.$enabled;
        DiscoverUiKtKt.FilterSection(this.$modifier, this.$heading, this.$subtitle, this.$actionLabel, this.$updatedDividerVisible, this.$items, this.$onSelect, function1, z, composer, iIntValue);
        return Unit.INSTANCE;
    }
}
