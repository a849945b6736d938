/*
 * Composes the content of a horizontal row: a full-width lazy container tied to listState, with
 * horizontal padding and item spacing from the theme. Its modifier carries a focus requester, a
 * focus restorer and a focus group. The item content is built from the captured row settings. Both
 * the restorer target and the item content are remembered in the composer and rebuilt only when
 * their inputs change.
 */
package app.ui8;

import com.teltavan.tv.domain.model.ContinueWatchingCardStyle;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Alignment;
import app.dispatch.Alignment2;
import androidx.compose.foundation.layout.Arrangement;
import app.dispatch.PaddingModifiers;
import androidx.compose.foundation.layout.PaddingValues;
import app.draw.BorderKt;
import androidx.compose.ui.focus.FocusRequester;
import app.focus.ModifierExtensions;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextStyle;
import app.theme2.SpacingTokens;
import app.theme2.ThemeTokens;
import app.ui.AppUiUtils;

public final class CatalogSectionContent implements Function2 {
    public final FocusRequester focusRequester;
    public final LazyListState listState;
    public final List items;
    public final MutableIntState focusedIndex;
    public final Map focusRequesters;
    public final Function1 onItemClick;
    public final Function1 onItemFocus;
    public final float itemWidth;
    public final float itemHeight;
    public final boolean showProgress;
    public final boolean showTitle;
    public final ContinueWatchingCardStyle cardStyle;
    public final float focusScale;
    public final TextStyle textStyle;
    public final MutableState selectedItem;

    public CatalogSectionContent(FocusRequester focusRequester, LazyListState listState, List items, MutableIntState focusedIndex, Map focusRequesters, Function1 onItemClick, Function1 onItemFocus, float itemWidth, float itemHeight, boolean showProgress, boolean showTitle, ContinueWatchingCardStyle cardStyle, float focusScale, TextStyle textStyle, MutableState selectedItem) {
        this.focusRequester = focusRequester;
        this.listState = listState;
        this.items = items;
        this.focusedIndex = focusedIndex;
        this.focusRequesters = focusRequesters;
        this.onItemClick = onItemClick;
        this.onItemFocus = onItemFocus;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.showProgress = showProgress;
        this.showTitle = showTitle;
        this.cardStyle = cardStyle;
        this.focusScale = focusScale;
        this.textStyle = textStyle;
        this.selectedItem = selectedItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // When the low two bits of the flags are not 2, shouldExecute is told the parameters
        // changed. When it returns false, the whole body is skipped through skipToGroupEnd. For
        // example, flags 3 pass true, while flags 2 pass false, and then the body runs only if the
        // composer declines to skip.
        boolean z = (intValue & 3) != 2;
        int i = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(z, i)) {
            // The row's own focusRequester goes on the outer modifier, so a caller holding it can
            // request focus for the row as a whole.
            Modifier modifier = ModifierExtensions.focusRequester(androidx.compose.foundation.layout.b_2.f(Modifier.Companion, 1.0F), this.focusRequester);
            LazyListState listState = this.listState;
            boolean changed = composerImpl.changed(listState);
            List items = this.items;
            boolean changed2 = changed | composerImpl.changed(items);
            MutableIntState focusedIndex = this.focusedIndex;
            boolean changed3 = changed2 | composerImpl.changed(focusedIndex);
            Map map = this.focusRequesters;
            boolean changed4 = changed3 | composerImpl.changed(map);
            // The restorer target is rebuilt when changed() reports a new listState, items,
            // focusedIndex or requester map. On the first composition the slot holds
            // ComposerCompanion.Empty, which also forces creation.
            Object rememberedValue = composerImpl.rememberedValue();
            Object empty = ComposerCompanion.Empty;
            if (changed4 || rememberedValue == empty) {
                rememberedValue = new ContinueWatchingFocusTarget(listState, items, focusedIndex, map);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            // The remembered ContinueWatchingFocusTarget is passed to focusRestorer as its
            // Function0. The focus group then wraps the result.
            Modifier rowModifier = BorderKt.focusGroup(ModifierExtensions.focusRestorer(modifier, (Function0) rememberedValue));
            ThemeTokens themeTokens = SpacingTokens.theme;
            // Horizontal padding uses the theme's xxxl value and spacedBy uses lg between items.
            // Both are read from SpacingTokens.theme on each run of this body.
            PaddingValues padding = PaddingModifiers.horizontal(themeTokens.xxxl, 0.0F, 2);
            Alignment start = Arrangement.INSTANCE.getStart();
            Alignment2 spacing = Arrangement.spacedBy(themeTokens.lg);
            // Every value captured by the item content is fed to changed() and the results are
            // ORed together. cardStyle is compared by its ordinal. Any true result rebuilds
            // ContinueWatchingRowContent. The two rememberedValue reads must keep this order in
            // every composition, because the composer hands out remembered slots by position.
            boolean changed5 = composerImpl.changed(items) | composerImpl.changed(map);
            Function1 onItemClick = this.onItemClick;
            boolean changed6 = changed5 | composerImpl.changed(onItemClick) | composerImpl.changed(focusedIndex);
            Function1 onItemFocus = this.onItemFocus;
            boolean changed7 = changed6 | composerImpl.changed(onItemFocus) | composerImpl.changed((Object) null);
            float itemWidth = this.itemWidth;
            boolean changed8 = changed7 | composerImpl.changed(itemWidth);
            float itemHeight = this.itemHeight;
            boolean changed9 = changed8 | composerImpl.changed(itemHeight);
            boolean showProgress = this.showProgress;
            boolean changed10 = changed9 | composerImpl.changed(showProgress);
            boolean showTitle = this.showTitle;
            boolean changed11 = changed10 | composerImpl.changed(showTitle);
            ContinueWatchingCardStyle cardStyle = this.cardStyle;
            boolean changed12 = composerImpl.changed(cardStyle.ordinal()) | changed11;
            float focusScale = this.focusScale;
            boolean changed13 = changed12 | composerImpl.changed(focusScale);
            TextStyle textStyle = this.textStyle;
            boolean changed14 = changed13 | composerImpl.changed(textStyle);
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (changed14 || rememberedValue2 == empty) {
                ContinueWatchingRowContent continueWatchingRowContent =
                    new ContinueWatchingRowContent(items, map, focusedIndex, onItemFocus, itemWidth, itemHeight, showProgress, showTitle, cardStyle, focusScale, textStyle, onItemClick, this.selectedItem);
                composerImpl.updateRememberedValue(continueWatchingRowContent);
                rememberedValue2 = continueWatchingRowContent;
            }
            // The remembered row content is passed as the list content builder, along with
            // listState, padding and spacing. The remaining arguments are null or false, and the
            // trailing 0 and 488 are flag words for the callee.
            AppUiUtils.ContentCard(rowModifier, listState, padding, spacing, null, null, false, null, (Function1) rememberedValue2, composer, 0, 488);
        } else {
            // When skipped, nothing is remembered or emitted here, and the group's earlier output
            // stays in place.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
