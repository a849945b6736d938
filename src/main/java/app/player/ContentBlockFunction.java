/*
 * Wraps a deferred call to one of two composables, a content block or a confirm dialog, behind one
 * two-argument callback that later receives the composer and changed flags. Each constructor fixes
 * kind. Several fields hold different types depending on kind, so invoke casts them according to
 * kind.
 */
package app.player;

import java.util.List;
import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import dialogs.ConfirmDialogs;
import dialogs.DialogOptions;

public final class ContentBlockFunction implements Function2 {
    /**
     * Set to 0 by the list constructor and to 1 by the dialog constructor. Any value other than 0
     * takes the dialog path.
     */
    public final int kind;
    public final String title;
    public final String subtitle;
    /**
     * Holds the list in kind 0 and the confirm string in kind 1. onCancel, flags and onAction are
     * reused the same way, so a field's type depends on kind.
     */
    public final Object onConfirm;
    public final Object onCancel;
    public final Object flags;
    public final Function onAction;
    public final Function0 items;
    public final Function0 category;
    public final Function onItemClick;
    /**
     * Kind 0 passes this through as a plain argument, while kind 1 merges it into the changed
     * flags.
     */
    public final int extras;

    public ContentBlockFunction(List list, String str, e0.d0_2 listState, Map map, String str2, int i, Function0 function0, Function0 function02, Function1 function1, Function1 function12, int i2) {
        this.kind = 0;
        this.onConfirm = list;
        this.title = str;
        this.onCancel = listState;
        this.flags = map;
        this.subtitle = str2;
        this.extras = i;
        this.items = function0;
        this.category = function02;
        this.onAction = function1;
        this.onItemClick = function12;
    }

    public ContentBlockFunction(String str, String str2, String str3, String str4, DialogOptions dialogOptions, Function2 function2, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.kind = 1;
        this.title = str;
        this.subtitle = str2;
        this.onConfirm = str3;
        this.onCancel = str4;
        this.flags = dialogOptions;
        this.onAction = function2;
        this.items = function0;
        this.category = function02;
        this.onItemClick = function03;
        this.extras = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Kind 0 builds its flags from 1 alone, without extras.
                changed = app.state.ComposerKt.updateChangedFlags(1);
                PlaybackHelper2.ContentBlock((List) this.onConfirm, this.title, (e0.d0_2) this.onCancel, (Map) this.flags, this.subtitle, this.extras, this.items, this.category, (Function1) this.onAction, (Function1) this.onItemClick, composer, changed);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Kind 1 builds its flags from extras with the low bit set; e.g. extras 6 gives 7
                // before updateChangedFlags.
                changed = app.state.ComposerKt.updateChangedFlags(extras | 1);
                ConfirmDialogs.ConfirmDialog(this.title, this.subtitle, (String) this.onConfirm, (String) this.onCancel, (DialogOptions) this.flags, (Function2) this.onAction, this.items, this.category, (Function0) this.onItemClick, composer2, changed);
                return Unit.INSTANCE;
        }
    }
}
