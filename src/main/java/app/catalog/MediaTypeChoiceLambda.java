/*
 * Draws a three-way media type picker, Movie, Series and Both, as three MediaTypeChoice entries
 * with localized labels. Which entry is selected comes from the captured media type and showBoth
 * flag. Each entry's click action is a FunctionReference around a captured callback, kept in the
 * composer's remembered slots and rebuilt only when that callback changes. The two branches draw
 * the same entries and differ only in the ids given to those references.
 */
package app.catalog;

import com.teltavan.tv.domain.model.TmdbCollectionMediaType;

import actions.FunctionReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import keyscroll.StringResources;
import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;

public final class MediaTypeChoiceLambda implements Function2<Composer, Integer, Unit> {
    // picks the action ids handed to the remembered callbacks
    public final int kind;
    public final TmdbCollectionMediaType $mediaType;
    public final boolean $showBoth;
    public final Function1 $onMediaTypeChanged;
    public final Function1 $onBothChanged;

    public MediaTypeChoiceLambda(TmdbCollectionMediaType tmdbCollectionMediaType, boolean z, Function1 function1, Function1 function12, int i) {
        this.kind = i;
        this.$mediaType = tmdbCollectionMediaType;
        this.$showBoth = z;
        this.$onMediaTypeChanged = function1;
        this.$onBothChanged = function12;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        // Kind 0 gives the references ids 6, 7 and 8, and any other kind gives 11, 12 and 13;
        // Movie and Series wrap onMediaTypeChanged, and Both wraps onBothChanged.
        switch (this.kind) {
            case 0:
                {
                    int intValue = num;
                    // The low two bits of the mask tell whether parameters may have changed: for
                    // num 2, 2 & 3 equals 2, so z is false and the composer may skip; for num 0 or
                    // 3, z is true. Bit 0 is passed separately as i.
                    boolean z = (intValue & 3) != 2;
                    int i = intValue & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // When shouldExecute returns false, skipToGroupEnd skips the whole body and
                    // leaves the previous output and the remembered actions as they were.
                    if (composerImpl.shouldExecute(z, i)) {
                        String movieLabel = StringResources.stringResource(com.teltavan.tv.R.string.type_movie, composer);
                        TmdbCollectionMediaType movie = TmdbCollectionMediaType.MOVIE;
                        TmdbCollectionMediaType mediaType = this.$mediaType;
                        boolean showBoth = this.$showBoth;
                        // A single-type entry is selected only while showBoth is false: with
                        // mediaType TV and showBoth true, Movie and Series are both unselected and
                        // only Both is selected; with MOVIE and false, only Movie is selected.
                        boolean movieSelected = mediaType == movie && !showBoth;
                        Function1 onMediaTypeChanged = this.$onMediaTypeChanged;
                        // changed and rememberedValue use the composer's slots in call order, so
                        // the three remember blocks must keep the same order on every composition,
                        // or an entry would get another entry's stored action.
                        boolean movieChanged = composerImpl.changed(onMediaTypeChanged);
                        Object movieAction = composerImpl.rememberedValue();
                        Object empty = ComposerCompanion.Empty;
                        // A new reference is built when the callback differs from the one recorded
                        // last time, or when the slot still holds ComposerCompanion.Empty as on
                        // first composition; otherwise the stored action is reused.
                        if (movieChanged || movieAction == empty) {
                            movieAction = new FunctionReference(6, onMediaTypeChanged);
                            composerImpl.updateRememberedValue(movieAction);
                        }
                        // Each entry gets false as its third argument and 0 as its change mask.
                        CatalogRowUtils.MediaTypeChoice(movieLabel, movieSelected, false, (Function0) movieAction, composer, 0);
                        String seriesLabel = StringResources.stringResource(com.teltavan.tv.R.string.type_series, composer);
                        boolean seriesSelected = mediaType == TmdbCollectionMediaType.TV && !showBoth;
                        // Series checks onMediaTypeChanged again because it wraps the same
                        // callback as Movie, but under its own id and slot.
                        boolean seriesChanged = composerImpl.changed(onMediaTypeChanged);
                        Object seriesAction = composerImpl.rememberedValue();
                        if (seriesChanged || seriesAction == empty) {
                            seriesAction = new FunctionReference(7, onMediaTypeChanged);
                            composerImpl.updateRememberedValue(seriesAction);
                        }
                        CatalogRowUtils.MediaTypeChoice(seriesLabel, seriesSelected, false, (Function0) seriesAction, composer, 0);
                        String bothLabel = StringResources.stringResource(com.teltavan.tv.R.string.collection_editor_choice_both, composer);
                        Function1 onBothChanged = this.$onBothChanged;
                        boolean bothChanged = composerImpl.changed(onBothChanged);
                        Object bothAction = composerImpl.rememberedValue();
                        if (bothChanged || bothAction == empty) {
                            bothAction = new FunctionReference(8, onBothChanged);
                            composerImpl.updateRememberedValue(bothAction);
                        }
                        // Both is selected exactly when showBoth is true, whatever the media type.
                        CatalogRowUtils.MediaTypeChoice(bothLabel, showBoth, false, (Function0) bothAction, composer, 0);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    int intValue = num;
                    boolean z = (intValue & 3) != 2;
                    int i = intValue & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(z, i)) {
                        String movieLabel = StringResources.stringResource(com.teltavan.tv.R.string.type_movie, composer);
                        TmdbCollectionMediaType movie = TmdbCollectionMediaType.MOVIE;
                        TmdbCollectionMediaType mediaType = this.$mediaType;
                        boolean showBoth = this.$showBoth;
                        boolean movieSelected = mediaType == movie && !showBoth;
                        Function1 onMediaTypeChanged = this.$onMediaTypeChanged;
                        boolean movieChanged = composerImpl.changed(onMediaTypeChanged);
                        Object movieAction = composerImpl.rememberedValue();
                        Object empty = ComposerCompanion.Empty;
                        if (movieChanged || movieAction == empty) {
                            // Ids 11, 12 and 13 take the place of 6, 7 and 8 from the kind 0
                            // branch; the selection and remember rules are the same.
                            movieAction = new FunctionReference(11, onMediaTypeChanged);
                            composerImpl.updateRememberedValue(movieAction);
                        }
                        CatalogRowUtils.MediaTypeChoice(movieLabel, movieSelected, false, (Function0) movieAction, composer, 0);
                        String seriesLabel = StringResources.stringResource(com.teltavan.tv.R.string.type_series, composer);
                        boolean seriesSelected = mediaType == TmdbCollectionMediaType.TV && !showBoth;
                        boolean seriesChanged = composerImpl.changed(onMediaTypeChanged);
                        Object seriesAction = composerImpl.rememberedValue();
                        if (seriesChanged || seriesAction == empty) {
                            seriesAction = new FunctionReference(12, onMediaTypeChanged);
                            composerImpl.updateRememberedValue(seriesAction);
                        }
                        CatalogRowUtils.MediaTypeChoice(seriesLabel, seriesSelected, false, (Function0) seriesAction, composer, 0);
                        String bothLabel = StringResources.stringResource(com.teltavan.tv.R.string.collection_editor_choice_both, composer);
                        Function1 onBothChanged = this.$onBothChanged;
                        boolean bothChanged = composerImpl.changed(onBothChanged);
                        Object bothAction = composerImpl.rememberedValue();
                        if (bothChanged || bothAction == empty) {
                            bothAction = new FunctionReference(13, onBothChanged);
                            composerImpl.updateRememberedValue(bothAction);
                        }
                        CatalogRowUtils.MediaTypeChoice(bothLabel, showBoth, false, (Function0) bothAction, composer, 0);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
