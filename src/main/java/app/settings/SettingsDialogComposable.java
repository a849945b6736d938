/*
 * Compose restart callback that replays one of four dialog-style composables using arguments
 * captured at construction. The composable is chosen by $variant: showReleaseGroupEditor for 0,
 * showResolverPicker for 1, SettingsAction.LocationPicker for 2, and
 * SettingsAction.ConnectionScreen for anything else. Three Object fields are reused with a
 * different type in each branch and are cast only inside invoke. As a result, an instance whose
 * arguments do not match its variant fails with ClassCastException when it is composed, not when
 * it is built.
 */
package app.settings;

import com.teltavan.tv.domain.model.DiscoverLocation;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsDialogComposable implements Function2 {
    /**
     * Holds a List in variant 0, an ArrayList in variant 1, a DiscoverLocation in variant 2 and an
     * IxrivoAuthViewModel otherwise.
     */
    public final Object $items;
    /**
     * Holds a String in variants 0 and 1, a DiscoverLocation in variant 2 and a TraktViewModel
     * otherwise.
     */
    public final Object $debugAuthProvider;
    /**
     * A Function1 callback in variants 0 to 2; in the default branch it is cast to SyncViewModel
     * instead.
     */
    public final Object $onSelect;
    /**
     * Always a Function0 and passed as the final callback in every branch, just before the
     * Composer.
     */
    public final Function0 $onSelect$1;
    // selects which composable invoke() calls
    public final int $variant;

    /**
     * This is the general form: variant picks the branch, and the caller must supply objects
     * matching that branch's casts. For example, variant 2 needs two DiscoverLocation values and a
     * Function1.
     */
    public SettingsDialogComposable(int changed, int variant, Object debugAuthProvider, Object items, Object onSelect, Function0 onSelect$1) {
        this.$variant = variant;
        this.$debugAuthProvider = debugAuthProvider;
        this.$items = items;
        this.$onSelect = onSelect;
        this.$onSelect$1 = onSelect$1;
    }

    /**
     * Typed shortcut that fixes variant 1, so the ArrayList and the selected String land in the
     * fields the resolver branch casts.
     */
    public SettingsDialogComposable(ArrayList items, String debugAuthProvider, Function1 onSelect, Function0 onSelect$1, int changed) {
        this.$variant = 1;
        this.$items = items;
        this.$debugAuthProvider = debugAuthProvider;
        this.$onSelect = onSelect;
        this.$onSelect$1 = onSelect$1;
    }

    public final Object invoke(Object obj, Object obj2) {
        int updateChangedFlags;
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) obj;
                Number el = (Number) obj2;
                el.intValue();
                // Variant 0 passes the String from $debugAuthProvider first and the List second,
                // while variant 1 passes its list first and the String second.
                String selected = (String) this.$debugAuthProvider;
                List options = (List) this.$items;
                Function1 onSelect = (Function1) this.$onSelect;
                Function0 onDismiss = this.$onSelect$1;
                // Branches 0 to 2 pass the fixed constant 3073 through updateChangedFlags rather
                // than any stored caller bits.
                updateChangedFlags = ComposerKt.updateChangedFlags(3073);
                BellebexSettingsKt2.showReleaseGroupEditor(selected, options, onSelect, onDismiss, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                Number el2 = (Number) obj2;
                el2.intValue();
                ArrayList resolvers = (ArrayList) this.$items;
                String selectedResolver = (String) this.$debugAuthProvider;
                Function1 onResolverSelect = (Function1) this.$onSelect;
                Function0 onResolverDismiss = this.$onSelect$1;
                updateChangedFlags = ComposerKt.updateChangedFlags(3073);
                BellebexSettingsKt2.showResolverPicker(resolvers, selectedResolver, onResolverSelect, onResolverDismiss, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                Number el3 = (Number) obj2;
                el3.intValue();
                // The DiscoverLocation from $debugAuthProvider goes first and the one from $items
                // goes second, so swapping the constructor arguments swaps them in this call.
                DiscoverLocation discoverLocation = (DiscoverLocation) this.$debugAuthProvider;
                DiscoverLocation discoverLocation2 = (DiscoverLocation) this.$items;
                Function1 onLocationSelect = (Function1) this.$onSelect;
                Function0 onLocationDismiss = this.$onSelect$1;
                updateChangedFlags = ComposerKt.updateChangedFlags(3073);
                SettingsAction.LocationPicker(discoverLocation, discoverLocation2, onLocationSelect, onLocationDismiss, composer3, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                Number el4 = (Number) obj2;
                el4.intValue();
                TraktViewModel traktViewModel = (TraktViewModel) this.$debugAuthProvider;
                IxrivoAuthViewModel ixrivoAuthViewModel = (IxrivoAuthViewModel) this.$items;
                SyncViewModel syncViewModel = (SyncViewModel) this.$onSelect;
                Function0 onConnectionDismiss = this.$onSelect$1;
                // The default branch uses the constant 1 instead of 3073.
                updateChangedFlags = ComposerKt.updateChangedFlags(1);
                SettingsAction.ConnectionScreen(traktViewModel, ixrivoAuthViewModel, syncViewModel, onConnectionDismiss, composer4, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
