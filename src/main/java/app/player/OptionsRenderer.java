/*
 * Holds the arguments for an options-list render and passes them, with the Composer from invoke,
 * to HostFormatter.renderOptions. The items list, selected index, PlaybackController, two focus
 * requesters and two callbacks go through unchanged, and the caller's callbacks decide what
 * selecting and dismissing do.
 */
package app.player;

import java.util.List;

import androidx.compose.ui.focus.FocusRequester;
import app.profileselect.PlaybackController;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OptionsRenderer implements Function2 {
    public final int kind;

    public final List items;
    public final int selectedIndex;
    public final PlaybackController colors;
    public final FocusRequester state;
    public final FocusRequester settings;
    public final Function1 onSelect;
    public final Function1 onDismiss;

    /**
     * The constructor's last int becomes kind; the int before it is dropped.
     */
    public OptionsRenderer(List list, int i, PlaybackController playbackController, FocusRequester focusRequester, FocusRequester focusRequester2, Function1 function1, Function1 function12, int i2, int i3) {
        this.kind = i3;
        this.items = list;
        this.selectedIndex = i;
        this.colors = playbackController;
        this.state = focusRequester;
        this.settings = focusRequester2;
        this.onSelect = function1;
        this.onDismiss = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // Both branches make the same call with the same constant flags 3073, so kind has no
        // visible effect on what is rendered.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // selectedIndex is forwarded as given; this class does no range check against
                // items.
                HostFormatter.renderOptions(this.items, this.selectedIndex, this.colors, this.state, this.settings, this.onSelect, this.onDismiss, composer, ComposerKt.updateChangedFlags(3073));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                HostFormatter.renderOptions(this.items, this.selectedIndex, this.colors, this.state, this.settings, this.onSelect, this.onDismiss, composer2, ComposerKt.updateChangedFlags(3073));
                return Unit.INSTANCE;
        }
    }
}
