/*
 * Composable body for a focusable row of poster cards. On each pass the composer does not skip, it
 * runs a base modifier through ModifierExtensions.focusRequester with sizeClass, attaches a
 * focus-change callback, and wraps the result with BorderKt.border. It then builds padding from
 * spacing and item spacing from theme tokens, and hands a remembered item-content function to
 * AppUiUtils.ContentCard along with the stored LazyListState. Two values live in the composer's
 * slot table: a MapLookupLambda keyed on keyState and sizeMap, and a CatalogRowLazyContent rebuilt
 * whenever any value it captures changes.
 */
package app.home;

import com.teltavan.tv.domain.model.ContinueWatchingCardStyle;
import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget;

import java.util.Map;

import androidx.compose.ui.Alignment;
import app.dispatch.Alignment2;
import androidx.compose.foundation.layout.Arrangement;
import app.dispatch.PaddingModifiers;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.focus.FocusRequester;
import app.focus.ModifierExtensions;
import app.foundation.BorderKt;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.theme2.ThemeTokens;
import app.ui.AppUiUtils;
import keyscroll.FeatureFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Unlike the pure forwarding lambdas in this package, it reads the incoming integer and can skip
 * its whole body.
 */
public final class FocusedPosterCardContent implements Function2 {
    public final HeroCarouselRow state;
    public final State optionalState;
    public final FocusRequester sizeClass;
    public final State keyState;
    /**
     * Values are cast to FocusRequester by MapLookupLambda, and keyState's current value selects
     * the entry. The same map object is shared by the focus lookup and the item content.
     */
    public final Map sizeMap;
    public final float spacing;
    /**
     * Handed straight to ContentCard and not tracked in the change chain, because the item content
     * does not capture it.
     */
    public final LazyListState layout;
    public final Function3 itemContent;
    public final State selectedIndex;
    public final State focusRequester;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final float cornerRadius;
    public final float elevation;
    public final boolean enabled;
    public final boolean focusable;
    public final ContinueWatchingCardStyle cardStyle;
    public final float progressFraction;
    public final Function1 onFocus;
    public final Function1 onBlur;
    public final Function2 trailerContent;
    public final boolean autoPlay;
    public final State trailerState;
    public final State playbackState;
    public final Function1 onTrailerEnd;
    public final boolean muted;
    public final boolean looping;
    public final float startOffset;
    public final float endOffset;
    public final float widthDp;
    public final float heightDp;
    public final float radiusDp;
    public final boolean showTitle;
    public final boolean showProgress;
    public final FocusedPosterTrailerPlaybackTarget playbackTarget;
    public final Function0 onFocusGained;
    public final Function0 onFocusLost;
    public final Function1 onSelect;
    public final Function1 onHover;
    public final Function1 onKeyDown;
    public final Function3 itemOverlay;
    public final Function2 footerContent;
    public final Function0 onDismiss;
    public final Function1 onAction;
    /**
     * Only the holder objects are compared by changed(), so swapping in a different holder
     * rebuilds the item content, while writing a new value into the same holder does not.
     */
    public final MutableState scope;
    public final MutableState coroutineScope;

    /**
     * Stores each argument as-is, with no copying or validation. A null cardStyle or
     * playbackTarget therefore fails later at ordinal() during composition, not here.
     */
    public FocusedPosterCardContent(HeroCarouselRow state, State optionalState, FocusRequester sizeClass,
                                    State keyState, Map sizeMap, float spacing,
                                    LazyListState layout, Function3 itemContent, State selectedIndex,
                                    State focusRequester, Function0 onClick, Function0 onLongClick,
                                    float cornerRadius, float elevation, boolean enabled, boolean focusable,
                                    ContinueWatchingCardStyle cardStyle, float progressFraction, Function1 onFocus,
                                    Function1 onBlur, Function2 trailerContent, boolean autoPlay,
                                    State trailerState, State playbackState,
                                    Function1 onTrailerEnd, boolean muted, boolean looping, float startOffset,
                                    float endOffset, float widthDp, float heightDp, float radiusDp, boolean showTitle,
                                    boolean showProgress, FocusedPosterTrailerPlaybackTarget playbackTarget,
                                    Function0 onFocusGained, Function0 onFocusLost, Function1 onSelect,
                                    Function1 onHover, Function1 onKeyDown, Function3 itemOverlay,
                                    Function2 footerContent, Function0 onDismiss, Function1 onAction,
                                    MutableState scope, MutableState coroutineScope) {
        this.state = state;
        this.optionalState = optionalState;
        this.sizeClass = sizeClass;
        this.keyState = keyState;
        this.sizeMap = sizeMap;
        this.spacing = spacing;
        this.layout = layout;
        this.itemContent = itemContent;
        this.selectedIndex = selectedIndex;
        this.focusRequester = focusRequester;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.cornerRadius = cornerRadius;
        this.elevation = elevation;
        this.enabled = enabled;
        this.focusable = focusable;
        this.cardStyle = cardStyle;
        this.progressFraction = progressFraction;
        this.onFocus = onFocus;
        this.onBlur = onBlur;
        this.trailerContent = trailerContent;
        this.autoPlay = autoPlay;
        this.trailerState = trailerState;
        this.playbackState = playbackState;
        this.onTrailerEnd = onTrailerEnd;
        this.muted = muted;
        this.looping = looping;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.radiusDp = radiusDp;
        this.showTitle = showTitle;
        this.showProgress = showProgress;
        this.playbackTarget = playbackTarget;
        this.onFocusGained = onFocusGained;
        this.onFocusLost = onFocusLost;
        this.onSelect = onSelect;
        this.onHover = onHover;
        this.onKeyDown = onKeyDown;
        this.itemOverlay = itemOverlay;
        this.footerContent = footerContent;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.scope = scope;
        this.coroutineScope = coroutineScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Looks at the low two bits of the changed word. For example, 6 gives 6 & 3 = 2, so
        // shouldRender is false, while 7 gives 3 and shouldRender is true. The final decision is
        // left to shouldExecute.
        boolean shouldRender = (intValue & 3) != 2;
        // Bit 0 of the same word, passed to shouldExecute alongside shouldRender.
        int forced = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(shouldRender, forced)) {
            HeroCarouselRow state = this.state;
            // The optional state reaches the item content only for rows that
            // ArtworkBackgrounds.isPlaceholderItem accepts; otherwise null is used. That null also
            // enters the change check, so flipping between the two cases rebuilds the content.
            State optionalState = ArtworkBackgrounds.isPlaceholderItem(state) ? this.optionalState : null;

            Modifier focusModifier = ModifierExtensions.focusRequester(
                    FeatureFlags.defaultModifier(Modifier.Companion),
                    this.sizeClass
            );
            State keyState = this.keyState;
            // The lookup is recreated only when changed() reports keyState or sizeMap as
            // different; otherwise the same MapLookupLambda instance is reused across
            // recompositions.
            boolean keyChanged = composerImpl.changed(keyState);
            Map sizeMap = this.sizeMap;
            boolean lookupChanged = keyChanged | composerImpl.changed(sizeMap);
            Object lookup = composerImpl.rememberedValue();
            Object empty = ComposerCompanion.Empty;
            // Comparing with the Empty sentinel covers the first composition, when this slot has
            // never been written.
            if (lookupChanged || lookup == empty) {
                // Mode 0 selects the integer-key lookup, which falls back to entry 0 and then to
                // the default requester.
                lookup = new MapLookupLambda(keyState, sizeMap, 0);
                composerImpl.updateRemembered(lookup);
            }
            // The remembered lookup is cast to Function0, matching the invoke() that
            // MapLookupLambda implements.
            Modifier cardModifier = BorderKt.border(
                    ModifierExtensions.onFocusedChange(focusModifier, (Function0) lookup)
            );

            PaddingValues paddingValues = PaddingModifiers.paddingDp(this.spacing, 0f, 2);
            Alignment start = Arrangement.INSTANCE.getStart();
            // Item spacing comes from the shared theme tokens, not from the spacing field, which
            // only feeds the padding.
            Alignment2 arrangement = Arrangement.spacedBy(ThemeTokens.theme.spacing);

            // Every comparison uses | rather than ||. Each changed() call reads and updates its
            // own slot, so all of them must run on every pass to keep the slot table in step; ||
            // would stop after the first change and skip the remaining slots.
            boolean changed = composerImpl.changed(state) | composerImpl.changed(sizeMap);
            Function3 itemContent = this.itemContent;
            boolean changed2 = changed | composerImpl.changed(itemContent);
            State selectedIndex = this.selectedIndex;
            boolean changed3 = changed2 | composerImpl.changed(selectedIndex);
            State focusRequester = this.focusRequester;
            boolean changed4 = changed3 | composerImpl.changed(focusRequester);
            Function0 onClick = this.onClick;
            boolean changed5 = changed4 | composerImpl.changed(onClick);
            Function0 onLongClick = this.onLongClick;
            boolean changed6 = changed5 | composerImpl.changed(onLongClick) | composerImpl.changed(keyState);
            float cornerRadius = this.cornerRadius;
            boolean changed7 = changed6 | composerImpl.changed(cornerRadius);
            float elevation = this.elevation;
            boolean changed8 = changed7 | composerImpl.changed(elevation);
            boolean enabled = this.enabled;
            boolean changed9 = changed8 | composerImpl.changed(enabled);
            boolean focusable = this.focusable;
            boolean changed10 = changed9 | composerImpl.changed(focusable);
            ContinueWatchingCardStyle cardStyle = this.cardStyle;
            // The enum is compared by its int ordinal. Because | is commutative, putting this
            // operand first does not alter the result.
            boolean changed11 = composerImpl.changed(cardStyle.ordinal()) | changed10;
            float progressFraction = this.progressFraction;
            boolean changed12 = changed11 | composerImpl.changed(progressFraction);
            Function1 onFocus = this.onFocus;
            boolean changed13 = changed12 | composerImpl.changed(onFocus);
            Function1 onBlur = this.onBlur;
            boolean changed14 = changed13 | composerImpl.changed(onBlur);
            Function2 trailerContent = this.trailerContent;
            boolean changed15 = changed14 | composerImpl.changed(trailerContent);
            boolean autoPlay = this.autoPlay;
            boolean changed16 = changed15 | composerImpl.changed(autoPlay);
            State trailerState = this.trailerState;
            boolean changed17 = changed16 | composerImpl.changed(trailerState);
            State playbackState = this.playbackState;
            boolean changed18 = changed17 | composerImpl.changed(playbackState);
            Function1 onTrailerEnd = this.onTrailerEnd;
            boolean changed19 = changed18 | composerImpl.changed(onTrailerEnd);
            boolean muted = this.muted;
            boolean changed20 = changed19 | composerImpl.changed(muted);
            boolean looping = this.looping;
            boolean changed21 = changed20 | composerImpl.changed(looping) | composerImpl.changed(optionalState);
            float startOffset = this.startOffset;
            boolean changed22 = changed21 | composerImpl.changed(startOffset);
            float endOffset = this.endOffset;
            boolean changed23 = changed22 | composerImpl.changed(endOffset);
            float widthDp = this.widthDp;
            boolean changed24 = changed23 | composerImpl.changed(widthDp);
            float heightDp = this.heightDp;
            boolean changed25 = changed24 | composerImpl.changed(heightDp);
            float radiusDp = this.radiusDp;
            boolean changed26 = changed25 | composerImpl.changed(radiusDp);
            boolean showTitle = this.showTitle;
            boolean changed27 = changed26 | composerImpl.changed(showTitle);
            boolean showProgress = this.showProgress;
            boolean changed28 = changed27 | composerImpl.changed(showProgress);
            FocusedPosterTrailerPlaybackTarget playbackTarget = this.playbackTarget;
            // Also compared by ordinal; each value stored in a field and passed to
            // CatalogRowLazyContent has a matching changed() call in this chain.
            boolean changed29 = changed28 | composerImpl.changed(playbackTarget.ordinal());
            Function0 onFocusGained = this.onFocusGained;
            boolean changed30 = changed29 | composerImpl.changed(onFocusGained);
            Function0 onFocusLost = this.onFocusLost;
            boolean changed31 = changed30 | composerImpl.changed(onFocusLost);
            Function1 onSelect = this.onSelect;
            boolean changed32 = changed31 | composerImpl.changed(onSelect);
            Function1 onHover = this.onHover;
            boolean changed33 = changed32 | composerImpl.changed(onHover);
            Function1 onKeyDown = this.onKeyDown;
            boolean changed34 = changed33 | composerImpl.changed(onKeyDown);
            Function3 itemOverlay = this.itemOverlay;
            boolean changed35 = changed34 | composerImpl.changed(itemOverlay);
            Function2 footerContent = this.footerContent;
            boolean changed36 = changed35 | composerImpl.changed(footerContent);
            Function0 onDismiss = this.onDismiss;
            boolean changed37 = changed36 | composerImpl.changed(onDismiss);
            Function1 onAction = this.onAction;
            boolean changed38 = changed37 | composerImpl.changed(onAction);
            MutableState scope = this.scope;
            // coroutineScope is checked last here but sits between trailerContent and onTrailerEnd
            // in the constructor call. The check order only has to stay stable between passes; it
            // does not have to match the constructor's order.
            boolean changed39 = changed38 | composerImpl.changed(scope) | composerImpl.changed(this.coroutineScope);
            // Remembered item content, rebuilt when any captured input changes
            Object rememberedValue = composerImpl.rememberedValue();
            // This slot and the lookup's are read by consecutive rememberedValue calls. Their
            // order must not change, because the slot table hands out remembered values by
            // position.
            if (changed39 || rememberedValue == empty) {
                Function1 itemContent1 = new CatalogRowLazyContent(state, sizeMap, cornerRadius, elevation, enabled, focusable, cardStyle, progressFraction, onFocus, onBlur, autoPlay, trailerState, playbackState, itemContent, selectedIndex, focusRequester, onClick, onLongClick, keyState, trailerContent, this.coroutineScope, onTrailerEnd, muted, looping, optionalState, startOffset, endOffset, widthDp, heightDp, radiusDp, showTitle, showProgress, playbackTarget, onFocusGained, onFocusLost, onSelect, onHover, onKeyDown, itemOverlay, footerContent, onDismiss, onAction, scope);
                composerImpl.updateRemembered(itemContent1);
                rememberedValue = itemContent1;
            }

            // Unchanged inputs yield the same CatalogRowLazyContent instance as the previous pass.
            Function1 content = (Function1) rememberedValue;
            // The null and false arguments fill ContentCard's middle parameters positionally, and
            // the two trailing ints are fixed constants rather than values derived from this
            // call's flags.
            AppUiUtils.ContentCard(
                    cardModifier,
                    this.layout,
                    paddingValues,
                    arrangement,
                    null,
                    null,
                    false,
                    null,
                    content,
                    composer,
                    384,
                    488
            );
        } else {
            // Leaves this group's previous output in place, so neither remembered value is read or
            // rebuilt on a skipped pass.
            composerImpl.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }
}
