/*
 * Emits a key-navigable LazyColumn whose items come from a remembered HomeLazyColumnContent built
 * out of most captured fields. Each executing pass of invoke builds a modifier chain in a fixed
 * order, from padding and clipping through a remembered onLoad callback, a focus requester, a
 * focus restorer, a preview key handler and keyScrollable, then emits the list; a skipped pass
 * only calls skipToGroupEnd. Six remembered objects are read in the same order on every executing
 * pass, each guarded by its own group of changed checks, so the count and order of rememberedValue
 * and changed calls must stay fixed for each slot to hand back its own value. listState and
 * ratings are shared by several of those objects.
 */
package app.home;

import com.teltavan.tv.domain.model.ContinueWatchingCardStyle;
import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget;

import app.ui.AppUiUtils;
import app.ui2.ActionCallback;
import app.ui2.ActionCallback2;
import app.navigation.ActionInvoker;
import app.tv.ui.MultiLambda;
import app.theme2.ThemeTokens;
import keyscroll.KeyScrollSupportKt;
import keyscroll.ItemList;
import keyscroll.KeyScrollModifiersKt;
import keyscroll.PlaylistState;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Builds a key-scrollable list container: a modifier chain plus a content lambda handed to
 * AppUiUtils.DrawerSheetLayout. Each handler is rebuilt and passed to o0 only when its checked
 * inputs report a change or R returns app.state.ComposerCompanion.Empty; otherwise the object R returned is reused.
 */
public final class PlaybackHelper implements Function2 {
    /**
     * Starting point of the modifier chain in invoke; every later modifier is chained onto it, so
     * whatever the caller placed here comes first in the chain.
     */
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Read in two places: as the argument to androidx.compose.foundation.layout.b_2.h in the chain
     * and as the fourth value of contentPadding, so one change moves both.
     */
    public final float width;
    /**
     * Used only as the fourth value of the padding step in the modifier chain, with the first
     * three values at 0.0f.
     */
    public final float height;
    public final Function0 onLoad;
    /**
     * Attached to the list modifier; other code holding the same FocusRequester instance can move
     * focus to this list.
     */
    public final androidx.compose.ui.focus.FocusRequester item;
    public final Function0 onRetry;
    /**
     * Shared input of the key handler, the scroll handler, the scroll action and the list content;
     * a new instance that changed reports as different rebuilds all four.
     */
    public final PlaylistState ratings;
    public final boolean isLoading;
    public final androidx.compose.runtime.State titleColor;
    public final androidx.compose.runtime.State subtitleColor;
    /**
     * Compared by ordinal in invoke and used only as a TrailerKeyHandler input.
     */
    public final androidx.compose.ui.unit.LayoutDirection shape;
    /**
     * Used only as a TrailerKeyHandler input.
     */
    public final boolean isVisible;
    public final androidx.compose.runtime.State iconColor;
    /**
     * The same instance goes to keyScrollable, the scroll handler, the scroll action and
     * LazyColumn, so scrolling done by the handlers is the scrolling the list shows.
     */
    public final androidx.compose.foundation.lazy.LazyListState listState;
    /**
     * changed compares with equals, so passing a new but equal Map does not rebuild the scroll
     * handler or the list content, which then keep the Map instance they were built with.
     */
    public final Map labels;
    /**
     * leftPadding and rightPadding feed only the scroll handler built in invoke.
     */
    public final androidx.compose.runtime.MutableState leftPadding;
    public final androidx.compose.runtime.MutableState rightPadding;
    /**
     * Passed straight to keyScrollable with no remembered wrapper and no change check of its own.
     */
    public final Function1 onSelectItem;
    /**
     * Every field from here to the end of the list is read only as an input of the
     * HomeLazyColumnContent built in invoke, and each one takes part in that object's change
     * check.
     */
    public final Function1 onTap;
    public final androidx.compose.runtime.State dividerColor;
    public final Function1 onLongPress;
    public final Function1 onFocusChange;
    public final Function1 onHover;
    public final Function1 onDismiss;
    public final androidx.compose.runtime.State textStyle;
    public final Function1 onFocusLost;
    public final androidx.compose.runtime.MutableState bottomPadding;
    public final Function1 onDoubleTap;
    public final Function3 content;
    public final Function1 onSwipe;
    public final androidx.compose.runtime.MutableIntState theme;
    public final HomeScreenFocusState layoutInfo;
    public final androidx.compose.runtime.State focusColor;
    public final androidx.compose.foundation.gestures.BringIntoViewSpec offsetCalculator;
    public final ItemList leadingIcon;
    public final ItemList trailingIcon;
    public final ItemList actionIcon;
    public final androidx.compose.runtime.State accentColor;
    public final androidx.compose.runtime.State highlightColor;
    public final androidx.compose.runtime.State shadowColor;
    public final Function0 onPrimaryAction;
    public final boolean hasArtwork;
    public final boolean hasSubtitle;
    public final float scale;
    public final boolean isSelected;
    public final boolean isHovered;
    public final FocusedPosterTrailerPlaybackTarget target;
    public final Function0 onEnd;
    public final Function0 onStart;
    public final float minScale;
    public final float maxScale;
    public final float startOffset;
    public final float endOffset;
    public final float animationSpeed;
    public final float alpha;
    public final boolean isEnabled;
    public final boolean isLocked;
    public final ContinueWatchingCardStyle cardStyle;
    public final float cardCornerRadius;
    public final Function1 onCardClick;
    public final Function1 onCardLongClick;
    public final Function2 onItemHover;
    public final Function1 onItemFocus;
    public final Function1 onItemBlur;
    public final androidx.compose.runtime.MutableState textBrush;
    public final Function3 contentSlot;
    public final Function2 onFocusAction;
    public final Function3 trailingSlot;
    public final Function0 onPlayPause;
    public final Function1 onSeek;
    public final androidx.compose.runtime.State progressState;
    public final Map colorMap;
    public final Map sizeMap;

    /**
     * Arguments are stored as given. Many neighbours share a type (androidx.compose.runtime.State, androidx.compose.runtime.MutableState, Function1,
     * float, boolean), so a reordering at a call site compiles and silently moves values between
     * fields.
     */
    public PlaybackHelper(androidx.compose.ui.Modifier modifier, float width, float height, Function0 onLoad, androidx.compose.ui.focus.FocusRequester item, Function0 onRetry, PlaylistState ratings, boolean isLoading, androidx.compose.runtime.State titleColor, androidx.compose.runtime.State subtitleColor, androidx.compose.ui.unit.LayoutDirection shape, boolean isVisible, androidx.compose.runtime.State iconColor, androidx.compose.foundation.lazy.LazyListState listState, Map labels, androidx.compose.runtime.MutableState leftPadding, androidx.compose.runtime.MutableState rightPadding, Function1 onSelectItem, Function1 onTap, androidx.compose.runtime.State dividerColor, Function1 onLongPress, Function1 onFocusChange, Function1 onHover, Function1 onDismiss, androidx.compose.runtime.State textStyle, Function1 onFocusLost, androidx.compose.runtime.MutableState bottomPadding, Function1 onDoubleTap, Function3 content, Function1 onSwipe, androidx.compose.runtime.MutableIntState theme, HomeScreenFocusState layoutInfo, androidx.compose.runtime.State focusColor, androidx.compose.foundation.gestures.BringIntoViewSpec offsetCalculator, ItemList leadingIcon, ItemList trailingIcon, ItemList actionIcon, androidx.compose.runtime.State accentColor, androidx.compose.runtime.State highlightColor, androidx.compose.runtime.State shadowColor, Function0 onPrimaryAction, boolean hasArtwork, boolean hasSubtitle, float scale, boolean isSelected, boolean isHovered, FocusedPosterTrailerPlaybackTarget target, Function0 onEnd, Function0 onStart, float minScale, float maxScale, float startOffset, float endOffset, float animationSpeed, float alpha, boolean isEnabled, boolean isLocked, ContinueWatchingCardStyle cardStyle, float cardCornerRadius, Function1 onCardClick, Function1 onCardLongClick, Function2 onItemHover, Function1 onItemFocus, Function1 onItemBlur, androidx.compose.runtime.MutableState textBrush, Function3 contentSlot, Function2 onFocusAction, Function3 trailingSlot, Function0 onPlayPause, Function1 onSeek, androidx.compose.runtime.State progressState, Map colorMap, Map sizeMap) {
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.onLoad = onLoad;
        this.item = item;
        this.onRetry = onRetry;
        this.ratings = ratings;
        this.isLoading = isLoading;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.shape = shape;
        this.isVisible = isVisible;
        this.iconColor = iconColor;
        this.listState = listState;
        this.labels = labels;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        this.onSelectItem = onSelectItem;
        this.onTap = onTap;
        this.dividerColor = dividerColor;
        this.onLongPress = onLongPress;
        this.onFocusChange = onFocusChange;
        this.onHover = onHover;
        this.onDismiss = onDismiss;
        this.textStyle = textStyle;
        this.onFocusLost = onFocusLost;
        this.bottomPadding = bottomPadding;
        this.onDoubleTap = onDoubleTap;
        this.content = content;
        this.onSwipe = onSwipe;
        this.theme = theme;
        this.layoutInfo = layoutInfo;
        this.focusColor = focusColor;
        this.offsetCalculator = offsetCalculator;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.actionIcon = actionIcon;
        this.accentColor = accentColor;
        this.highlightColor = highlightColor;
        this.shadowColor = shadowColor;
        this.onPrimaryAction = onPrimaryAction;
        this.hasArtwork = hasArtwork;
        this.hasSubtitle = hasSubtitle;
        this.scale = scale;
        this.isSelected = isSelected;
        this.isHovered = isHovered;
        this.target = target;
        this.onEnd = onEnd;
        this.onStart = onStart;
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.animationSpeed = animationSpeed;
        this.alpha = alpha;
        this.isEnabled = isEnabled;
        this.isLocked = isLocked;
        this.cardStyle = cardStyle;
        this.cardCornerRadius = cardCornerRadius;
        this.onCardClick = onCardClick;
        this.onCardLongClick = onCardLongClick;
        this.onItemHover = onItemHover;
        this.onItemFocus = onItemFocus;
        this.onItemBlur = onItemBlur;
        this.textBrush = textBrush;
        this.contentSlot = contentSlot;
        this.onFocusAction = onFocusAction;
        this.trailingSlot = trailingSlot;
        this.onPlayPause = onPlayPause;
        this.onSeek = onSeek;
        this.progressState = progressState;
        this.colorMap = colorMap;
        this.sizeMap = sizeMap;
    }

    /**
     * p1 must be an androidx.compose.runtime.ComposerImpl, not merely an androidx.compose.runtime.Composer, and p2 a non-null Number; otherwise a cast or
     * unboxing throws before any work.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int changed = ((Number) p2).intValue();
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) ((androidx.compose.runtime.Composer) p1);
        // The first shouldExecute argument is true unless the low two bits of changed equal 2, and
        // bit 0 is passed as the second; for example changed 6 (binary 110) gives false and 0,
        // while 7 gives true and 1.
        if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Each step wraps the result of the step before, so order matters: throttledKeyFocus
            // applies to androidx.compose.foundation.layout.b_2.f(modifier, 1.0f), and every later
            // modifier up to keyScrollable is chained onto that result.
            androidx.compose.ui.Modifier modifierApplyDefaults = KeyScrollSupportKt.throttledKeyFocus(androidx.compose.foundation.layout.b_2.f(this.modifier, 1.0f));
            float width = this.width;
            // height is the fourth padding value with the first three at 0.0f; clipToBounds is
            // chained after the padding step, so moving it before padding changes what gets
            // clipped.
            androidx.compose.ui.Modifier modifierClip = androidx.compose.ui.draw.ClipKt.clipToBounds(app.dispatch.PaddingModifiers.padding(androidx.compose.foundation.layout.b_2.h(modifierApplyDefaults, width), 0.0f, 0.0f, 0.0f, this.height, 7));
            // contentPadding is a separate value handed to LazyColumn, not part of the modifier
            // chain; it carries width in its fourth slot with the other three at 0.0f.
            androidx.compose.foundation.layout.PaddingValues contentPadding = app.dispatch.PaddingModifiers.paddingValues(0.0f, 0.0f, 0.0f, width, 7);
            Function0 onLoad = this.onLoad;
            // The callback is rebuilt and passed to updateRememberedValue only when changed reports onLoad changed or rememberedValue
            // returns the marker. Otherwise the object R returned is used as is.
            boolean onLoadChanged = composerImpl.changed(onLoad);
            Object onLoadAction = composerImpl.rememberedValue();
            // Read once and compared by identity in every guard below; a slot whose
            // rememberedValue is this object has no stored handler yet, which forces the build on
            // the first executing pass.
            Object emptyMarker = app.state.ComposerCompanion.Empty;
            if (onLoadChanged || onLoadAction == emptyMarker) {
                // Whatever this slot holds is cast to Function1 when it is chained into the
                // modifier, so the slot must only ever store this callback.
                onLoadAction = new ActionCallback2(3, onLoad);
                composerImpl.updateRememberedValue(onLoadAction);
            }
            androidx.compose.ui.Modifier modifierOnTapAction = b2.g0_2.q(modifierClip, (Function1) onLoadAction);
            androidx.compose.ui.focus.FocusRequester item = this.item;
            // Attaching item means code holding the same FocusRequester can move focus to this
            // list.
            androidx.compose.ui.Modifier modifierFocusRequester = androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(modifierOnTapAction, item);
            Function0 onRetry = this.onRetry;
            // onRetry follows the same change-or-marker rule as onLoad in its own slot, with an
            // ActionCallback wrapper that is cast to Function0 for focusRestorer.
            boolean onRetryChanged = composerImpl.changed(onRetry);
            Object onRetryAction = composerImpl.rememberedValue();
            if (onRetryChanged || onRetryAction == emptyMarker) {
                onRetryAction = new ActionCallback(9, onRetry);
                composerImpl.updateRememberedValue(onRetryAction);
            }
            // focusRestorer is chained after focusRequester, so it wraps a modifier that already
            // carries item.
            androidx.compose.ui.Modifier modifierOnFocusLostAction = androidx.compose.ui.focus.FocusRestorerKt.focusRestorer(modifierFocusRequester, (Function0) onRetryAction);
            PlaylistState ratings = this.ratings;
            // The seven key-handler inputs are combined with the non-short-circuit |, so changed
            // runs for every input on every executing pass; with || an early true would skip later
            // changed calls and shift each later comparison onto the wrong stored value.
            boolean ratingsChanged = composerImpl.changed(ratings);
            boolean isLoading = this.isLoading;
            boolean isLoadingChanged = composerImpl.changed(isLoading) | ratingsChanged;
            androidx.compose.runtime.State titleColor = this.titleColor;
            boolean titleColorChanged = isLoadingChanged | composerImpl.changed(titleColor);
            androidx.compose.runtime.State subtitleColor = this.subtitleColor;
            boolean subtitleColorChanged = titleColorChanged | composerImpl.changed(subtitleColor);
            androidx.compose.ui.unit.LayoutDirection shape = this.shape;
            // LayoutDirection is compared by ordinal, so only a switch between its constants
            // counts as a change; target and cardStyle are checked the same way further down.
            boolean shapeChanged = subtitleColorChanged | composerImpl.changed(shape.ordinal());
            boolean isVisible = this.isVisible;
            boolean isVisibleChanged = shapeChanged | composerImpl.changed(isVisible);
            androidx.compose.runtime.State iconColor = this.iconColor;
            boolean iconColorChanged = isVisibleChanged | composerImpl.changed(iconColor);
            Object keyHandler = composerImpl.rememberedValue();
            if (iconColorChanged || keyHandler == emptyMarker) {
                // Built from the local copies read just above; until one of the seven checks
                // fires, later passes keep this instance and the values it captured here.
                keyHandler = new TrailerKeyHandler(ratings, isLoading, titleColor, subtitleColor, shape, isVisible, iconColor);
                composerImpl.updateRememberedValue(keyHandler);
            }
            // onPreviewKeyEvent runs this handler before key events reach focused children inside
            // the list, and a true result stops the event there.
            androidx.compose.ui.Modifier modifierOnKeyEvent = androidx.compose.ui.input.key.KeyInputModifierKt.onPreviewKeyEvent(modifierOnFocusLostAction, (Function1) keyHandler);
            androidx.compose.foundation.lazy.LazyListState listState = this.listState;
            // ratings is checked again although the key-handler group already checked it; every
            // changed call compares against its own stored value, so each group needs its own
            // check.
            boolean listStateChanged = composerImpl.changed(listState) | composerImpl.changed(ratings);
            Map labels = this.labels;
            boolean labelsChanged = listStateChanged | composerImpl.changed(labels);
            androidx.compose.runtime.MutableState leftPadding = this.leftPadding;
            boolean leftPaddingChanged = labelsChanged | composerImpl.changed(leftPadding);
            androidx.compose.runtime.MutableState rightPadding = this.rightPadding;
            boolean rightPaddingChanged = leftPaddingChanged | composerImpl.changed(rightPadding);
            Object scrollHandlerValue = composerImpl.rememberedValue();
            if (rightPaddingChanged || scrollHandlerValue == emptyMarker) {
                // Cast to Function1 for keyScrollable; rebuilt when listState, ratings, labels or
                // either padding state is reported changed.
                scrollHandlerValue = new MultiLambda(listState, ratings, labels, leftPadding, rightPadding, 8);
                composerImpl.updateRememberedValue(scrollHandlerValue);
            }
            Function1 scrollHandler = (Function1) scrollHandlerValue;
            // The scroll action depends only on listState and ratings and lives in its own slot
            // after the scroll handler.
            boolean scrollActionInputsChanged = composerImpl.changed(listState) | composerImpl.changed(ratings);
            Object scrollAction = composerImpl.rememberedValue();
            if (scrollActionInputsChanged || scrollAction == emptyMarker) {
                scrollAction = new ActionInvoker(listState, ratings, 25);
                composerImpl.updateRememberedValue(scrollAction);
            }
            // keyScrollable receives the shared listState, both remembered handlers and
            // onSelectItem directly, so a new onSelectItem takes effect on the next executing pass
            // without any rebuild.
            androidx.compose.ui.Modifier modifierKeyScrollable = KeyScrollModifiersKt.keyScrollable(modifierOnKeyEvent, listState, scrollHandler, this.onSelectItem, (Function0) scrollAction);
            androidx.compose.foundation.layout.Arrangement.Horizontal alignment = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
            // Item spacing comes from ThemeTokens.theme rather than a field, so no change check
            // covers it; the arrangement is recomputed on each executing pass.
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical verticalArrangement = c0.i_2.h(ThemeTokens.theme.itemSpacing);
            // From here to progressStateChanged every HomeLazyColumnContent input is checked,
            // including ratings, subtitleColor, iconColor, labels, isLoading and titleColor, which
            // earlier groups checked too; how the calls are split into named booleans does not
            // matter, only that all of them feed the final OR before the slot is read.
            boolean contentRatingsChanged = composerImpl.changed(ratings);
            Function1 onTap = this.onTap;
            boolean onTapChanged = contentRatingsChanged | composerImpl.changed(onTap) | composerImpl.changed(subtitleColor) | composerImpl.changed(iconColor);
            androidx.compose.runtime.State dividerColor = this.dividerColor;
            boolean dividerColorChanged = onTapChanged | composerImpl.changed(dividerColor);
            Function1 onLongPress = this.onLongPress;
            boolean onLongPressChanged = dividerColorChanged | composerImpl.changed(onLongPress);
            Function1 onFocusChange = this.onFocusChange;
            boolean onFocusChangeChanged = onLongPressChanged | composerImpl.changed(onFocusChange);
            Function1 onHover = this.onHover;
            boolean onHoverChanged = onFocusChangeChanged | composerImpl.changed(onHover);
            Function1 onDismiss = this.onDismiss;
            boolean onDismissChanged = onHoverChanged | composerImpl.changed(onDismiss) | composerImpl.changed(labels);
            androidx.compose.runtime.State textStyle = this.textStyle;
            boolean textStyleChanged = onDismissChanged | composerImpl.changed(textStyle);
            Function1 onFocusLost = this.onFocusLost;
            boolean onFocusLostChanged = textStyleChanged | composerImpl.changed(onFocusLost);
            androidx.compose.runtime.MutableState bottomPadding = this.bottomPadding;
            boolean bottomPaddingChanged = onFocusLostChanged | composerImpl.changed(bottomPadding);
            Function1 onDoubleTap = this.onDoubleTap;
            boolean onDoubleTapChanged = bottomPaddingChanged | composerImpl.changed(onDoubleTap);
            Function3 content = this.content;
            boolean contentChanged = onDoubleTapChanged | composerImpl.changed(content);
            Function1 onSwipe = this.onSwipe;
            boolean onSwipeChanged = contentChanged | composerImpl.changed(onSwipe);
            androidx.compose.runtime.MutableIntState theme = this.theme;
            boolean themeChanged = onSwipeChanged | composerImpl.changed(theme);
            HomeScreenFocusState layoutInfo = this.layoutInfo;
            boolean layoutInfoChanged = themeChanged | composerImpl.changed(layoutInfo);
            androidx.compose.runtime.State focusColor = this.focusColor;
            boolean focusColorChanged = layoutInfoChanged | composerImpl.changed(focusColor);
            androidx.compose.foundation.gestures.BringIntoViewSpec offsetCalculator = this.offsetCalculator;
            boolean offsetCalculatorChanged = focusColorChanged | composerImpl.changed(offsetCalculator);
            ItemList leadingIcon = this.leadingIcon;
            boolean leadingIconChanged = offsetCalculatorChanged | composerImpl.changed(leadingIcon);
            ItemList trailingIcon = this.trailingIcon;
            boolean trailingIconChanged = leadingIconChanged | composerImpl.changed(trailingIcon);
            ItemList actionIcon = this.actionIcon;
            boolean actionIconChanged = trailingIconChanged | composerImpl.changed(actionIcon);
            androidx.compose.runtime.State accentColor = this.accentColor;
            boolean accentColorChanged = actionIconChanged | composerImpl.changed(accentColor);
            androidx.compose.runtime.State highlightColor = this.highlightColor;
            boolean highlightColorChanged = accentColorChanged | composerImpl.changed(highlightColor);
            androidx.compose.runtime.State shadowColor = this.shadowColor;
            boolean shadowColorChanged = highlightColorChanged | composerImpl.changed(shadowColor);
            Function0 onPrimaryAction = this.onPrimaryAction;
            boolean onPrimaryActionChanged = shadowColorChanged | composerImpl.changed(onPrimaryAction);
            boolean hasArtwork = this.hasArtwork;
            boolean hasArtworkChanged = onPrimaryActionChanged | composerImpl.changed(hasArtwork);
            boolean hasSubtitle = this.hasSubtitle;
            boolean hasSubtitleChanged = hasArtworkChanged | composerImpl.changed(hasSubtitle);
            float scale = this.scale;
            boolean scaleChanged = hasSubtitleChanged | composerImpl.changed(scale);
            boolean isSelected = this.isSelected;
            boolean isSelectedChanged = scaleChanged | composerImpl.changed(isSelected) | composerImpl.changed(isLoading);
            boolean isHovered = this.isHovered;
            boolean isHoveredChanged = isSelectedChanged | composerImpl.changed(isHovered);
            FocusedPosterTrailerPlaybackTarget target = this.target;
            // target is checked by ordinal, and titleColor is checked again here for the
            // list-content group.
            boolean targetChanged = isHoveredChanged | composerImpl.changed(target.ordinal()) | composerImpl.changed(titleColor);
            Function0 onEnd = this.onEnd;
            boolean onEndChanged = targetChanged | composerImpl.changed(onEnd);
            Function0 onStart = this.onStart;
            boolean onStartChanged = onEndChanged | composerImpl.changed(onStart);
            float minScale = this.minScale;
            boolean minScaleChanged = onStartChanged | composerImpl.changed(minScale);
            float maxScale = this.maxScale;
            boolean maxScaleChanged = minScaleChanged | composerImpl.changed(maxScale);
            float startOffset = this.startOffset;
            boolean startOffsetChanged = maxScaleChanged | composerImpl.changed(startOffset);
            float endOffset = this.endOffset;
            boolean endOffsetChanged = startOffsetChanged | composerImpl.changed(endOffset);
            float animationSpeed = this.animationSpeed;
            boolean animationSpeedChanged = endOffsetChanged | composerImpl.changed(animationSpeed);
            float alpha = this.alpha;
            boolean alphaChanged = animationSpeedChanged | composerImpl.changed(alpha);
            boolean isEnabled = this.isEnabled;
            boolean isEnabledChanged = alphaChanged | composerImpl.changed(isEnabled);
            boolean isLocked = this.isLocked;
            boolean isLockedChanged = isEnabledChanged | composerImpl.changed(isLocked);
            ContinueWatchingCardStyle cardStyle = this.cardStyle;
            boolean cardStyleChanged = isLockedChanged | composerImpl.changed(cardStyle.ordinal());
            float cardCornerRadius = this.cardCornerRadius;
            boolean cardCornerRadiusChanged = cardStyleChanged | composerImpl.changed(cardCornerRadius);
            Function1 onCardClick = this.onCardClick;
            boolean onCardClickChanged = cardCornerRadiusChanged | composerImpl.changed(onCardClick);
            Function1 onCardLongClick = this.onCardLongClick;
            boolean onCardLongClickChanged = onCardClickChanged | composerImpl.changed(onCardLongClick);
            Function2 onItemHover = this.onItemHover;
            boolean onItemHoverChanged = onCardLongClickChanged | composerImpl.changed(onItemHover);
            Function1 onItemFocus = this.onItemFocus;
            boolean onItemFocusChanged = onItemHoverChanged | composerImpl.changed(onItemFocus);
            Function1 onItemBlur = this.onItemBlur;
            boolean onItemBlurChanged = onItemFocusChanged | composerImpl.changed(onItemBlur);
            androidx.compose.runtime.MutableState textBrush = this.textBrush;
            boolean textBrushChanged = onItemBlurChanged | composerImpl.changed(textBrush);
            Function3 contentSlot = this.contentSlot;
            boolean contentSlotChanged = textBrushChanged | composerImpl.changed(contentSlot);
            Function2 onFocusAction = this.onFocusAction;
            boolean onFocusActionChanged = contentSlotChanged | composerImpl.changed(onFocusAction);
            Function3 trailingSlot = this.trailingSlot;
            boolean trailingSlotChanged = onFocusActionChanged | composerImpl.changed(trailingSlot);
            Function0 onPlayPause = this.onPlayPause;
            boolean onPlayPauseChanged = trailingSlotChanged | composerImpl.changed(onPlayPause);
            Function1 onSeek = this.onSeek;
            boolean onSeekChanged = onPlayPauseChanged | composerImpl.changed(onSeek);
            androidx.compose.runtime.State progressState = this.progressState;
            // colorMap and sizeMap are read straight from the fields and, like labels, compared
            // with equals by changed.
            boolean progressStateChanged = onSeekChanged | composerImpl.changed(progressState) | composerImpl.changed(this.colorMap) | composerImpl.changed(this.sizeMap);
            Object listContent = composerImpl.rememberedValue();
            if (progressStateChanged || listContent == emptyMarker) {
                // The constructor order here differs from the check order above. When adding an
                // input, add both a changed call to the chain and the constructor argument; an
                // input passed but not checked would keep its old value in the remembered content
                // after it changes.
                listContent = new HomeLazyColumnContent(ratings, onTap, this.colorMap, layoutInfo, this.sizeMap, focusColor, offsetCalculator, leadingIcon, trailingIcon, actionIcon, accentColor, highlightColor, shadowColor, onPrimaryAction, hasArtwork, hasSubtitle, scale, isSelected, isLoading, isHovered, target, titleColor, onEnd, onStart, minScale, maxScale, startOffset, endOffset, animationSpeed, alpha, isEnabled, isLocked, cardStyle, cardCornerRadius, onCardClick, onCardLongClick, onItemHover, onItemFocus, onItemBlur, textBrush, contentSlot, onFocusAction, trailingSlot, onPlayPause, onSeek, progressState, subtitleColor, iconColor, dividerColor, onLongPress, onFocusChange, onHover, onDismiss, labels, textStyle, onFocusLost, bottomPadding, onDoubleTap, content, onSwipe, theme);
                composerImpl.updateRememberedValue(listContent);
            }
            // The same listState that drives keyScrollable and the remembered handlers is given to
            // the list, and the remembered listContent is cast to Function1 as the item builder;
            // reverseLayout is false, so items run from the top.
            androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(modifierKeyScrollable, listState, contentPadding, false, verticalArrangement, null, null, false, null, (Function1) listContent, composerImpl, 0, 488);
        } else {
            // Reached when shouldExecute returns false. No rememberedValue or updateRememberedValue call happens on this path, so nothing is
            // rebuilt.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
