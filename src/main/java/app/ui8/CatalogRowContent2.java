/*
 * Renders one catalog row as a horizontally scrolling card list, as the content lambda a
 * composable calls with a Composer and a changed mask. It builds a full-width modifier that
 * reports focus changes through rowFocusState and attaches focusTarget. It then adds a remembered
 * CatalogRowFocus as the row's focus action. Next it remembers a CatalogRowContent built from the
 * row data and the shared focus, preview and expanded states. Finally it hands that content, the
 * list state playbackController, themed padding and spacing to AppUiUtils.ContentCard. Remembered
 * objects are rebuilt only when their own inputs change.
 */
package app.ui8;

import com.teltavan.tv.domain.model.CatalogRow;

import java.util.Map;

import androidx.compose.foundation.layout.SizeKt;
import animation.AnimatedValue;
import app.dispatch.Arrangements;
import app.dispatch.ContentPadding;
import app.dispatch.HorizontalArrangement;
import app.dispatch.PaddingModifiers;
import app.dispatch.SpacedArrangement;
import app.focus.FocusTarget;
import app.focus.ModifierExtensions;
import app.foundation.FocusModifiers;
import app.layout.Alignment2;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.lazy.LazyListState;
import app.settings.StateUpdater;
import app.state.ComposerCompanion;
import androidx.compose.runtime.State;
import app.state.IntValueState;
import app.state.MutableValueState;
import androidx.compose.runtime.Composer;
import app.state.UiComposerImpl;
import app.theme2.SpacingTokens;
import app.theme2.ThemeTokens;
import app.ui.AppUiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CatalogRowContent2 implements Function2 {
    public final FocusTarget focusTarget;
    public final boolean isActive;
    public final LazyListState playbackController;
    public final CatalogRow catalogRow;
    public final int rowIndex;
    public final String rowTitle;
    public final FocusTarget itemFocusTarget;
    public final MutableValueState focusedItemState;
    public final MutableValueState focusedRowState;
    public final MutableValueState restoreFocusState;
    public final MutableValueState lastFocusedState;
    public final Map watchProgress;
    public final Map watchedItems;
    public final MutableValueState previewState;
    public final MutableValueState expandedState;
    public final Modifier itemModifier;
    public final PosterCardStyle posterCardStyle;
    public final boolean showLabels;
    public final boolean showBadges;
    /**
     * The constructor takes an AnimatedValue and keeps it only as a State<Float>.
     */
    public final State<Float> scale;
    public final boolean isTvLayout;
    public final int itemWidth;
    public final boolean showError;
    public final boolean showText;
    public final boolean showMore;
    public final Alignment2 alignment;
    public final Function0 onLoadMore;
    public final String emptyText;
    /**
     * Read only by the focus-change listener that is remembered on the first pass.
     */
    public final MutableValueState rowFocusState;
    /**
     * Given both to the row focus action and to the item content, so both hold the same state
     * object.
     */
    public final IntValueState focusedIndex;
    public final Map rowFocusIndexes;

    public CatalogRowContent2(FocusTarget focusTarget, boolean isActive, LazyListState playbackController, CatalogRow catalogRow, int rowIndex, String rowTitle, FocusTarget itemFocusTarget, MutableValueState focusedItemState, MutableValueState focusedRowState, MutableValueState restoreFocusState, MutableValueState lastFocusedState, Map watchProgress, Map watchedItems, MutableValueState previewState, MutableValueState expandedState, Modifier itemModifier, PosterCardStyle posterCardStyle, boolean showLabels, boolean showBadges, AnimatedValue scale, boolean isTvLayout, int itemWidth, boolean showError, boolean showText, boolean showMore, Alignment2 alignment, Function0 onLoadMore, String emptyText, MutableValueState rowFocusState, IntValueState focusedIndex, Map rowFocusIndexes) {
        this.focusTarget = focusTarget;
        this.isActive = isActive;
        this.playbackController = playbackController;
        this.catalogRow = catalogRow;
        this.rowIndex = rowIndex;
        this.rowTitle = rowTitle;
        this.itemFocusTarget = itemFocusTarget;
        this.focusedItemState = focusedItemState;
        this.focusedRowState = focusedRowState;
        this.restoreFocusState = restoreFocusState;
        this.lastFocusedState = lastFocusedState;
        this.watchProgress = watchProgress;
        this.watchedItems = watchedItems;
        this.previewState = previewState;
        this.expandedState = expandedState;
        this.itemModifier = itemModifier;
        this.posterCardStyle = posterCardStyle;
        this.showLabels = showLabels;
        this.showBadges = showBadges;
        this.scale = scale;
        this.isTvLayout = isTvLayout;
        this.itemWidth = itemWidth;
        this.showError = showError;
        this.showText = showText;
        this.showMore = showMore;
        this.alignment = alignment;
        this.onLoadMore = onLoadMore;
        this.emptyText = emptyText;
        this.rowFocusState = rowFocusState;
        this.focusedIndex = focusedIndex;
        this.rowFocusIndexes = rowFocusIndexes;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = ((Integer) obj2).intValue();
        // The low two bits decide skipping. A mask of 2 gives shouldRun false and forceFlag 0, so
        // the body may be skipped. A mask of 3 gives shouldRun true and forceFlag 1.
        boolean shouldRun = (changedFlags & 3) != 2;
        int forceFlag = changedFlags & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // Remembered slots are read in a fixed order on every pass: focus listener, then focus
            // action, then item content. Reordering them, or reading one only under a condition,
            // would hand a later read another slot's value.
            Object rememberedValue = composerImpl.rememberedValue();
            Object empty = ComposerCompanion.Empty;
            // The StateUpdater over rowFocusState is built once, when the slot is still Empty, and
            // reused on every later pass.
            if (rememberedValue == empty) {
                rememberedValue = new StateUpdater(this.rowFocusState, 15);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            // Wraps the full-width modifier so focus changes reach the remembered StateUpdater,
            // then registers the row's focusTarget on the same chain.
            Modifier focusModifier = ModifierExtensions.focusTarget(ModifierExtensions.onFocusChanged(fillWidth, (Function1) rememberedValue), this.focusTarget);
            boolean isActive = this.isActive;
            boolean changed = composerImpl.changed(isActive);
            LazyListState playbackController = this.playbackController;
            // The non-short-circuit | makes every changed() call run on each pass. Each input's
            // stored copy therefore stays current even when an earlier input already reported a
            // change.
            boolean changed2 = changed | composerImpl.changed(playbackController);
            CatalogRow catalogRow = this.catalogRow;
            boolean changed3 = changed2 | composerImpl.changed(catalogRow);
            int rowIndex = this.rowIndex;
            boolean changed4 = changed3 | composerImpl.changed(rowIndex);
            String rowTitle = this.rowTitle;
            boolean changed5 = changed4 | composerImpl.changed(rowTitle);
            Object rememberedValue2 = composerImpl.rememberedValue();
            IntValueState focusedIndex = this.focusedIndex;
            Map rowFocusIndexes = this.rowFocusIndexes;
            // CatalogRowFocus is rebuilt when isActive, the list state, the row, its index or its
            // title differ from the last pass, or when the slot is empty.
            if (changed5 || rememberedValue2 == empty) {
                CatalogRowFocus focusState = new CatalogRowFocus(isActive, playbackController, focusedIndex, rowIndex, catalogRow, rowFocusIndexes, rowTitle);
                composerImpl.updateRememberedValue(focusState);
                rememberedValue2 = focusState;
            }
            // The remembered CatalogRowFocus becomes the row's focus action, and focusable is
            // applied last so it wraps everything built above.
            Modifier rowModifier = FocusModifiers.focusable(ModifierExtensions.onFocusAction(focusModifier, (Function0) rememberedValue2));
            SpacingTokens spacing = ThemeTokens.theme;
            // Horizontal padding starts from the theme's xxxl token, and the following arrangement
            // spaces items by the theme's lg token.
            ContentPadding contentPadding = PaddingModifiers.paddingValues(spacing.xxxl, 0.0f, 200, 0.0f, 10);
            HorizontalArrangement start = Arrangements.start;
            SpacedArrangement arrangement = Arrangements.spacedBy(spacing.lg);
            // The item-content lambda depends on a wider set of inputs: the row and title again,
            // the item focus target, and the focus, preview and expanded states. It also depends
            // on the watch maps, card style, display switches, scale, width, alignment, load-more
            // callback and empty text.
            boolean changed6 = composerImpl.changed(catalogRow) | composerImpl.changed(rowTitle);
            FocusTarget itemFocusTarget = this.itemFocusTarget;
            boolean changed7 = changed6 | composerImpl.changed(itemFocusTarget);
            MutableValueState focusedItemState = this.focusedItemState;
            boolean changed8 = changed7 | composerImpl.changed(focusedItemState);
            MutableValueState focusedRowState = this.focusedRowState;
            boolean changed9 = changed8 | composerImpl.changed(focusedRowState);
            MutableValueState restoreFocusState = this.restoreFocusState;
            boolean changed10 = changed9 | composerImpl.changed(restoreFocusState);
            MutableValueState lastFocusedState = this.lastFocusedState;
            boolean changed11 = changed10 | composerImpl.changed(lastFocusedState);
            Map watchProgress = this.watchProgress;
            boolean changed12 = changed11 | composerImpl.changed(watchProgress);
            Map watchedItems = this.watchedItems;
            boolean changed13 = changed12 | composerImpl.changed(watchedItems);
            MutableValueState previewState = this.previewState;
            boolean changed14 = changed13 | composerImpl.changed(previewState);
            MutableValueState expandedState = this.expandedState;
            boolean changed15 = changed14 | composerImpl.changed(expandedState);
            Modifier itemModifier = this.itemModifier;
            boolean changed16 = changed15 | composerImpl.changed(itemModifier);
            PosterCardStyle posterCardStyle = this.posterCardStyle;
            boolean changed17 = changed16 | composerImpl.changed(posterCardStyle);
            boolean showLabels = this.showLabels;
            boolean changed18 = changed17 | composerImpl.changed(showLabels);
            boolean showBadges = this.showBadges;
            boolean changed19 = changed18 | composerImpl.changed(showBadges);
            State<Float> scale = this.scale;
            boolean changed20 = changed19 | composerImpl.changed(scale);
            boolean isTvLayout = this.isTvLayout;
            boolean changed21 = changed20 | composerImpl.changed(isTvLayout);
            int itemWidth = this.itemWidth;
            boolean changed22 = changed21 | composerImpl.changed(itemWidth);
            boolean showError = this.showError;
            boolean changed23 = changed22 | composerImpl.changed(showError);
            boolean showText = this.showText;
            boolean changed24 = changed23 | composerImpl.changed(showText);
            boolean showMore = this.showMore;
            boolean changed25 = changed24 | composerImpl.changed(showMore);
            Alignment2 alignment = this.alignment;
            boolean changed26 = changed25 | composerImpl.changed(alignment);
            Function0 onLoadMore = this.onLoadMore;
            boolean changed27 = changed26 | composerImpl.changed(onLoadMore);
            String emptyText = this.emptyText;
            boolean changed28 = changed27 | composerImpl.changed(emptyText);
            Object rememberedValue3 = composerImpl.rememberedValue();
            // A change in any of those inputs, or an empty slot, builds a new CatalogRowContent.
            // It receives the same focusedIndex and rowFocusIndexes objects that the row focus
            // action was given.
            if (changed28 || rememberedValue3 == empty) {
                CatalogRowContent content = new CatalogRowContent(catalogRow, showMore, rowTitle, itemFocusTarget, rowFocusIndexes, watchProgress, watchedItems, itemModifier, posterCardStyle, showLabels, showBadges, scale, isTvLayout, itemWidth, showError, showText, focusedIndex, focusedItemState, focusedRowState, restoreFocusState, lastFocusedState, previewState, expandedState, alignment, onLoadMore, emptyText);
                composerImpl.updateRememberedValue(content);
                rememberedValue3 = content;
            }
            // ContentCard receives the focus-aware row modifier, the list state, the padding, the
            // spaced arrangement and the remembered item content.
            AppUiUtils.ContentCard(rowModifier, playbackController, contentPadding, arrangement, null, null, false, null, (Function1) rememberedValue3, composer, 0, 488);
        } else {
            // When neither a change nor a force applies, the group is skipped and the output of
            // the previous pass is kept.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
