/*
 * Replays one of eleven switch branches, chosen by an integer kind, when invoked with a Composer
 * and an Integer, using two captured untyped slots and a changed value. Most branches set bit 0 of
 * changed and pass it through updateChangedFlags. The list and grid provider branches pass changed
 * as a plain argument. Case 5 runs its own skip check against the incoming Integer. Each
 * constructor fixes kind and the slots, and the cast in the chosen case must match what was stored
 * there.
 */
package app.ui2;

import java.util.List;

import animation.ScrollState;
import app.border.BorderKt;
import androidx.compose.runtime.internal.ComposableLambda;
import app.lazygrid.GridItemProvider;
import androidx.compose.ui.Modifier;
import app.profileselect.ListItemProvider;
import app.retry.ScreenModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.state.ComposerKt;
import app.state.ProvidedValue;
import app.state3.AnnotatedTextLayout;
import app.text.range.AnnotatedText;
import androidx.compose.ui.text.TextStyle;
import ui.theme.Text;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DelegatingComposableLambda implements Function2 {
    /**
     * Values 0 to 9 have explicit cases; every other value, 10 included, runs the BorderKt.b call
     * in default.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * The caller picks kind, so first and second must have the types that case casts to, for
     * example a TextStyle and a Function2 for kind 0 or a ProvidedValue array and a Function2 for
     * kind 3.
     */
    public DelegatingComposableLambda(int changed, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Only case 5 uses the value of obj2; the other cases just cast it.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                TextStyle textStyle = (TextStyle) this.first;
                Function2 content = (Function2) this.second;
                ((Integer) obj2).getClass();
                CollectionMode.a(textStyle, content, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ListItemProvider listItemProvider = (ListItemProvider) this.first;
                ((Integer) obj2).getClass();
                // Cases 1 and 4 pass changed as an ordinary argument. The flags are always the
                // fixed ComposerKt.updateChangedFlags(1).
                listItemProvider.c(this.changed, this.second, (Composer) obj, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                ProvidedValue providedValue = (ProvidedValue) this.first;
                Function2 providedContent = (Function2) this.second;
                ((Integer) obj2).intValue();
                ComposerKt.a(providedValue, providedContent, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                ProvidedValue[] providedValues = (ProvidedValue[]) this.first;
                Function2 providedValuesContent = (Function2) this.second;
                ((Integer) obj2).intValue();
                ComposerKt.b(providedValues, providedValuesContent, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                GridItemProvider gridItemProvider = (GridItemProvider) this.first;
                ((Integer) obj2).getClass();
                gridItemProvider.c(this.changed, this.second, (Composer) obj, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                ScreenModel screenModel = (ScreenModel) this.first;
                // Here the Integer is this call's own changed flags. With 2, the low two bits
                // equal 2 and shouldExecute gets false; with 3 it gets true. Bit 0 is passed as
                // the second argument.
                int intValue = ((Integer) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) ((Composer) obj);
                if (composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Runs only when allowed, with changed and second passed directly and flags 0;
                    // otherwise the whole group is skipped.
                    screenModel.c(this.changed, this.second, (Composer) obj, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                AnnotatedText annotatedText = (AnnotatedText) this.first;
                List list = (List) this.second;
                ((Integer) obj2).intValue();
                AnnotatedTextLayout.a(annotatedText, list, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                ComposableLambda composableLambda = (ComposableLambda) this.first;
                ((Integer) obj2).intValue();
                // Bit 0 is set after updateChangedFlags runs, not before as in the other cases:
                // with changed 6 the flags are updateChangedFlags(6) | 1.
                composableLambda.b(this.second, (Composer) obj, ComposerKt.updateChangedFlags(this.changed) | 1);
                return Unit.INSTANCE;
            case 8:
                TextStyle themeTextStyle = (TextStyle) this.first;
                ComposableLambda themeContent = (ComposableLambda) this.second;
                ((Integer) obj2).getClass();
                Text.a(themeTextStyle, themeContent, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                ScrollState scrollState = (ScrollState) this.first;
                ((Integer) obj2).intValue();
                scrollState.a(this.second, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                // Default expects a Modifier in first and a Function1 drawing callback in second.
                Modifier modifier2 = (Modifier) this.first;
                Function1 onDraw = (Function1) this.second;
                ((Integer) obj2).intValue();
                BorderKt.b(modifier2, onDraw, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds kind 5 directly, the case that reads first as a ScreenModel.
     */
    public DelegatingComposableLambda(int changed, ScreenModel screenModel, Object second) {
        this.kind = 5;
        this.first = screenModel;
        this.changed = changed;
        this.second = second;
    }

    /**
     * Lets the caller choose kind while still storing a ScreenModel in first, so kind must name a
     * case whose cast accepts it, as case 5 does.
     */
    public DelegatingComposableLambda(ScreenModel screenModel, int changed, Object second, int defaults, int kind) {
        this.kind = kind;
        this.first = screenModel;
        this.changed = changed;
        this.second = second;
    }
}
