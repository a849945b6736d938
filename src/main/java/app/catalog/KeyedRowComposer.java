/*
 * Replays either a labelled text-field row from the collection editor or an option picker, using
 * arguments stored by one of two constructors. The shared fields change role with the variant.
 * primaryFlags holds the change bits for the text row but the selected index for the picker.
 * secondaryFlags holds the defaults mask for the text row and the change bits for the picker.
 */
package app.catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import picker.OptionPickers;

/** Recomposes a text input row or an option picker; the variant picks which one. */
public final class KeyedRowComposer implements Function2 {

    /**
     * 0 for the text row; 1, or any other non-zero value, selects the option picker.
     */
    public final int variant;

    public final String label;

    public final Object data;

    public final int primaryFlags;

    public final Function1 onChange;

    public final Object handle;

    public final Object extra;

    public final int secondaryFlags;

    /**
     * Picker form: selected goes to primaryFlags and changed goes to secondaryFlags, the reverse
     * of the text-row form.
     */
    public KeyedRowComposer(String label, ge.a_2 options, int selected, Function1 onChange, Function1 optionLabel, o1.s_2 content, int changed) {
        this.variant = 1;
        this.label = label;
        this.data = options;
        this.primaryFlags = selected;
        this.onChange = onChange;
        this.handle = optionLabel;
        this.extra = content;
        this.secondaryFlags = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        switch (this.variant) {
            case 0: {
                u1.q_2 modifier = (u1.q_2) this.handle;
                String text = (String) this.data;
                z1.x_2 focus = (z1.x_2) this.extra;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj1).intValue();
                // Here primaryFlags carries the change bits, so bit 0 is set on it; secondaryFlags
                // passes through untouched as the defaults mask.
                int flags = app.state.ComposerKt.updateChangedFlags(this.primaryFlags | 1);
                CollectionEditorComponents.renderTextFieldRow(this.label, this.onChange, modifier, text, focus, composer, flags, this.secondaryFlags);
                return Unit.INSTANCE;
            }
            default: {
                ge.a_2 options = (ge.a_2) this.data;
                Function1 optionLabel = (Function1) this.handle;
                o1.s_2 content = (o1.s_2) this.extra;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj1).intValue();
                // In this branch the change bits come from secondaryFlags, while primaryFlags is
                // forwarded unmodified as the selected position.
                int flags = app.state.ComposerKt.updateChangedFlags(this.secondaryFlags | 1);
                OptionPickers.OptionPicker(this.label, options, this.primaryFlags, this.onChange, optionLabel, content, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    public KeyedRowComposer(String label, Function1 onChange, u1.q_2 modifier, String text, z1.x_2 focus, int changed, int defaults) {
        this.variant = 0;
        this.label = label;
        this.onChange = onChange;
        this.handle = modifier;
        this.data = text;
        this.extra = focus;
        this.primaryFlags = changed;
        this.secondaryFlags = defaults;
    }
}
