/*
 * Adapts an upstream Flow by wrapping each downstream collector in a mapping collector bound to a
 * stored owner object. collect() uses kind to pick the collector class and the type the owner is
 * cast to, then hands the whole collection to upstream. The owner is held as Object and cast only
 * when collect runs, so a mismatched owner shows up as ClassCastException at collection time, not
 * at construction. The result is the suspension marker when upstream suspends and Unit otherwise,
 * which follows the suspend-function calling convention.
 */
package com.teltavan.tv.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import app.actions.SettingsCollector;
import browse.BrowseViewModel;
import catalog.CatalogRepository;
import details.DetailsViewModel;
import player.PlayerViewModel;
import tracking.TrackingRepository;
import tracking.TrackingSyncManager;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class AuthNoticeFlow implements Flow {
    /**
     * Fixed at construction and read again on each collect call, so one instance always applies
     * the same mapping.
     */
    public final int kind;
    /**
     * Collected once for each downstream collect call; this wrapper adds no buffering or sharing,
     * so each collector starts its own upstream collection.
     */
    public final Flow upstream;
    /**
     * Must match the type the chosen case expects, for example OnboardingRepository for kind 0 or
     * BrowseViewModel for kind 17.
     */
    public final Object owner;

    /**
     * Stores its arguments as given; neither the flow nor the owner is checked here, so errors
     * appear only when collect runs.
     */
    public AuthNoticeFlow(Flow flow, Object obj, int kind) {
        this.kind = kind;
        this.upstream = flow;
        this.owner = obj;
    }

    // kind selects the owner type and the mapping the collector applies.
    @Override // kotlinx.coroutines.flow.Flow
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (kind) {
            // For kinds 0 through 14 the number passed to SettingsCollector is kind plus one, so
            // kind 0 passes 1 and kind 7 passes 8.
            case 0: {
                Object objCollect = this.upstream.collect(new SettingsCollector(flowCollector, (OnboardingRepository) this.owner, 1), continuation);
                // Passing COROUTINE_SUSPENDED through tells the caller that collection suspended
                // and will resume later; any other result means upstream finished, and that is
                // reported as Unit.
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            // Each branch builds a fresh collector for every collect call, so concurrent
            // collections through this wrapper share no collector state.
            case 1: {
                Object objCollect = this.upstream.collect(new SettingsCollector(flowCollector, (CatalogSettingsStore) this.owner, 2), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            case 2: {
                Object objCollect = this.upstream.collect(new SettingsCollector(flowCollector, (ContinueWatchingStore) this.owner, 3), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            case 3: {
                Object objCollect = this.upstream.collect(new SettingsCollector(flowCollector, (HomeLayoutStore) this.owner, 4), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            case 4: {
                Object objCollect = this.upstream.collect(new SettingsCollector(flowCollector, (LanguageSettingsStore) this.owner, 5), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            case 5: {
                Object objCollect = this.upstream.collect(new SettingsCollector(flowCollector, (LibraryStore) this.owner, 6), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            case 6: {
                Object objCollect = this.upstream.collect(new SettingsCollector(flowCollector, (PlaybackSettingsStore) this.owner, 7), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            case 7: {
                Object objCollect = this.upstream.collect(new SettingsCollector(flowCollector, (ProfileRepository) this.owner, 8), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            case 8: {
                Object objCollect = this.upstream.collect(new SettingsCollector(flowCollector, (SearchHistoryStore) this.owner, 9), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            case 9: {
                Object objCollect = this.upstream.collect(new SettingsCollector(flowCollector, (StreamBadgeStore) this.owner, 10), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            case 10: {
                Object objCollect = this.upstream.collect(new SettingsCollector(flowCollector, (SubtitleSettingsStore) this.owner, 11), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            case 11: {
                Object objCollect = this.upstream.collect(new SettingsCollector(flowCollector, (ThemeSettingsStore) this.owner, 12), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            case 12: {
                Object objCollect = this.upstream.collect(new SettingsCollector(flowCollector, (TrailerSettingsStore) this.owner, 13), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            case 13: {
                Object objCollect = this.upstream.collect(new SettingsCollector(flowCollector, (WatchHistoryStore) this.owner, 14), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            // Kind 14 is the last case that follows the kind-plus-one rule; it passes 15 with a
            // CatalogRepository owner.
            case 14: {
                Object objCollect = this.upstream.collect(new SettingsCollector(flowCollector, (CatalogRepository) this.owner, 15), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            // From here the offset no longer holds: kind 15 passes 17, skipping 16, and kind 16
            // passes 19.
            case 15: {
                Object objCollect = this.upstream.collect(new SettingsCollector(flowCollector, (PlayerViewModel) this.owner, 17), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            case 16: {
                Object objCollect = this.upstream.collect(new SettingsCollector(flowCollector, (TrackingRepository) this.owner, 19), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            // Kind 17 switches to StateTransformCollector with number 10 and a BrowseViewModel
            // owner.
            case 17: {
                Object objCollect = this.upstream.collect(new StateTransformCollector(flowCollector, (BrowseViewModel) this.owner, 10), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            // Kind 18 goes back to SettingsCollector and passes 20.
            case 18: {
                Object objCollect = this.upstream.collect(new SettingsCollector(flowCollector, (TrackingSyncManager) this.owner, 20), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
            // Kind 19 and any value outside 0 to 18, negatives included, use
            // StateTransformCollector number 11 with a DetailsViewModel owner.
            default: {
                Object objCollect = this.upstream.collect(new StateTransformCollector(flowCollector, (DetailsViewModel) this.owner, 11), continuation);
                return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
            }
        }
    }
}
