/*
 * Composable callback with four variants, chosen by the kind value set in its constructors. invoke
 * casts the six slots back to concrete types and re-calls one composable: CodeText.highlightedCode
 * for kind 0, LanguageSelection.subtitleStyleList for 1, BellebexSettingsKt2.showProviderCard for
 * 2, and SettingsAction.multiSelectPicker for any other kind. Only the first constructor takes
 * kind as an argument. Slot meaning differs per kind, so a constructor's assignments and the casts
 * in the matching case must be changed together.
 */
package app.ui6;

import app.codestyle.CodeStyle;
import app.codetext.CodeText;
import app.holder.StyleHolder;
import app.player.LanguageSelection;
import app.settings.BellebexSettingsKt2;
import app.settings.LocalLibraryHolder;
import app.settings.SettingsAction;
import app.textnode.TextNode;
import com.teltavan.tv.data.local.SubtitleStyleSettings;
import bellebex.BellebexProvider;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final int kind;
    /**
     * A String for kind 0, kind 2 and the default branch, and a SubtitleStyleSettings for kind 1.
     */
    public final Object first;
    /**
     * Used as changed flags, with bit 0 set, for kinds 0 and 2 and the default branch. Kind 1
     * instead passes it as a data argument.
     */
    public final int flags;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * With kind 0, the slots second to sixth must hold CodeStyle, f3.q0_2, u1.q_2, TextNode and
     * StyleHolder. With kind 3 or above they must hold String, List, Set, Function1 and Function0.
     * Passing 1 or 2 here makes invoke cast the String in first to the wrong type, which throws
     * ClassCastException.
     */
    public ActionLambda(String str, Object second, Object third, Object fourth, Object fifth, Object sixth, int flags,
            int kind) {
        this.kind = kind;
        this.first = str;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flags = flags;
    }

    /**
     * Fixes kind at 1. The function0 goes to slot third and the map to fourth, swapped against the
     * parameter order, and invoke casts them back in the order subtitleStyleList expects.
     */
    public ActionLambda(int flags, int unused, SubtitleStyleSettings subtitleStyleSettings, e0.d0_2 listState, Map map,
            Function0 function0, Function1 function1, Function1 function12) {
        this.kind = 1;
        this.first = subtitleStyleSettings;
        this.flags = flags;
        this.second = listState;
        this.third = function0;
        this.fourth = map;
        this.fifth = function1;
        this.sixth = function12;
    }

    /**
     * Fixes kind at 2. The provider is stored in second and the string in first, and invoke
     * restores the provider-first order for showProviderCard.
     */
    public ActionLambda(BellebexProvider bellebexProvider, String str, LocalLibraryHolder localLibraryHolder,
            Function1 function1, Function0 function0, Function0 function02, int flags) {
        this.kind = 2;
        this.second = bellebexProvider;
        this.first = str;
        this.third = localLibraryHolder;
        this.fourth = function1;
        this.fifth = function0;
        this.sixth = function02;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer c0 = (androidx.compose.runtime.Composer) composer;
                ((Number) changed).intValue();
                // The | 1 sets bit 0 of the stored flags, for example 6 becomes 7, before
                // updateChangedFlags.
                int updatedFlags0 = app.state.ComposerKt.updateChangedFlags(this.flags | 1);
                String text = (String) this.first;
                CodeStyle codeStyle = (CodeStyle) this.second;
                f3.q0_2 textStyle = (f3.q0_2) this.third;
                u1.q_2 modifier = (u1.q_2) this.fourth;
                TextNode textNode = (TextNode) this.fifth;
                StyleHolder styleHolder = (StyleHolder) this.sixth;
                CodeText.highlightedCode(text, codeStyle, textStyle, modifier, textNode, styleHolder, c0, updatedFlags0);
                break;
            case 1:
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
                ((Number) changed).intValue();
                // This variant always passes 1 rather than the stored flags
                int updatedFlags = app.state.ComposerKt.updateChangedFlags(1);
                SubtitleStyleSettings subtitleStyleSettings = (SubtitleStyleSettings) this.first;
                e0.d0_2 listState = (e0.d0_2) this.second;
                Function0 function0 = (Function0) this.third;
                Map map = (Map) this.fourth;
                Function1 function1 = (Function1) this.fifth;
                Function1 function12 = (Function1) this.sixth;
                // Here this.flags is the second data argument of subtitleStyleList, not the
                // changed value.
                LanguageSelection.subtitleStyleList(subtitleStyleSettings, this.flags, listState, function0, map, function1, function12, c, updatedFlags);
                break;
            case 2:
                androidx.compose.runtime.Composer c2 = (androidx.compose.runtime.Composer) composer;
                ((Number) changed).intValue();
                int updatedFlags2 = app.state.ComposerKt.updateChangedFlags(this.flags | 1);
                BellebexProvider bellebexProvider = (BellebexProvider) this.second;
                String str = (String) this.first;
                LocalLibraryHolder localLibraryHolder = (LocalLibraryHolder) this.third;
                Function1 function13 = (Function1) this.fourth;
                Function0 function02 = (Function0) this.fifth;
                Function0 function03 = (Function0) this.sixth;
                BellebexSettingsKt2.showProviderCard(bellebexProvider, str, localLibraryHolder, function13, function02, function03, c2, updatedFlags2);
                break;
            // Reached for every kind other than 0, 1 and 2, which only the first constructor can
            // produce.
            default:
                androidx.compose.runtime.Composer c3 = (androidx.compose.runtime.Composer) composer;
                ((Number) changed).intValue();
                int updatedFlags3 = app.state.ComposerKt.updateChangedFlags(this.flags | 1);
                String str2 = (String) this.first;
                String str3 = (String) this.second;
                List list = (List) this.third;
                Set set = (Set) this.fourth;
                Function1 function14 = (Function1) this.fifth;
                Function0 function04 = (Function0) this.sixth;
                SettingsAction.multiSelectPicker(str2, str3, list, set, function14, function04, c3, updatedFlags3);
                break;
        }
        // Every branch ends in break, so Unit.INSTANCE is returned for all kinds.
        return Unit.INSTANCE;
    }
}
