/*
 * Default values and remember helpers for the PlaybackController scroll state. EmptyState is a
 * layout info with no items, zero sizes, vertical orientation and a scope on the empty coroutine
 * context, built once when the class loads. Both factories build a controller from a first index
 * and offset through rememberSaveable. The factory lambda itself is cached in a composer slot and
 * rebuilt only when its inputs change, and a StateSaver lets the controller survive recreation.
 */
package app.profileselect;

import app.animation.AddonComposables;
import app.callbacks.ValueConverter;
import app.home.CatalogHelpers;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import app.ui2.SwitchLambda2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import saveable.SaveableSupport;
import saver.StateSaver;
import unit.ConstraintsSupport;
import unit.ScreenDensity;

public abstract class PagerDefaults {
    public static final ProfileSelectionUiState2 EmptyState;

    static {
        EmptyStateHolder emptyResult = new EmptyStateHolder(0);
        List list = CollectionsKt.emptyList();
        AddonComposables orientation = AddonComposables.Vertical;
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE);
        ScreenDensity density = CatalogHelpers.defaultDensity();
        long constraints = ConstraintsSupport.defaultConstraints(0, 0, 0, 0, 15);
        EmptyState = new ProfileSelectionUiState2(null, 0, false, 0.0F, emptyResult, 0.0F, false, scope, density,
                constraints, list, 0, 0, 0, orientation, 0, 0);
    }

    public static final PlaybackController createSnapLayoutInfoProvider(int firstIndex, int firstOffset,
            ItemPosition prefetchStrategy, Composer composer, int defaults) {
        // Bit 1 of defaults means firstIndex was omitted and bit 2 means firstOffset was omitted;
        // each then falls back to 0.
        if ((defaults & 1) != 0) {
            firstIndex = 0;
        }
        if ((defaults & 2) != 0) {
            firstOffset = 0;
        }
        // Passing prefetchStrategy as the rememberSaveable input makes a different strategy
        // instance produce a new controller.
        Object[] inputs = {prefetchStrategy};
        StateSaver defaultSaver = PlaybackController.SAVER;
        // A list saver whose restore lambda captures prefetchStrategy is used here in place of
        // PlaybackController.SAVER.
        StateSaver saver = SaveableSupport.listSaver(new ValueConverter(2, (byte) 0), new SwitchLambda2(prefetchStrategy, 7));
        // The non-short-circuit | runs all three changed checks, so the composer records every
        // value on each pass.
        boolean invalid = ((ComposerImpl) composer).changed(firstIndex) | ((ComposerImpl) composer).changed(firstOffset)
                | ((ComposerImpl) composer).changedInstance(prefetchStrategy);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object factory = composerImpl.rememberedValue();
        // The factory is rebuilt when any input changed, or on first composition, when the slot
        // still holds the Empty marker.
        if (invalid || factory == ComposerCompanion.Empty) {
            factory = new StateSupplier(firstIndex, firstOffset, prefetchStrategy);
            composerImpl.updateRememberedValue(factory);
        }
        return (PlaybackController) SaveableSupport.rememberSaveable(inputs, saver, (Function0) factory, composer, 0);
    }

    public static final PlaybackController rememberPlaybackController(int firstIndex, int firstOffset, Composer composer,
            int changed, int defaults) {
        if ((defaults & 1) != 0) {
            firstIndex = 0;
        }
        if ((defaults & 2) != 0) {
            firstOffset = 0;
        }
        // With no inputs, the saved controller is never reset by argument changes here.
        Object[] inputs = new Object[0];
        StateSaver saver = PlaybackController.SAVER;
        // Reads the caller's flags before asking the composer. For example, firstIndex bits of 0
        // give 0^6 = 6 > 4, so the composer compares the value; bits of 4 mark it invalid
        // directly; bits of 2 skip both. Bits 0x70 are handled the same way for firstOffset.
        int invalid = ((changed & 0xe ^ 6) > 4 && ((ComposerImpl) composer).changed(firstIndex) || (changed & 6) == 4 ? 1 : 0)
                | (((changed & 0x70 ^ 0x30) <= 32 || !((ComposerImpl) composer).changed(firstOffset)) && (changed & 0x30) != 32 ? 0 : 1);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object factory = composerImpl.rememberedValue();
        if (invalid != 0 || factory == ComposerCompanion.Empty) {
            factory = new StateFactory(firstIndex, firstOffset, 0);
            composerImpl.updateRememberedValue(factory);
        }
        return (PlaybackController) SaveableSupport.rememberSaveable(inputs, saver, (Function0) factory, composer, 0);
    }
}
