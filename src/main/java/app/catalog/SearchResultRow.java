/*
 * Draws one row of a lazy results list in the collection editor: kind 0 for collection search
 * results and any other kind for company results. invoke receives the item, its index, the
 * composer and the changed bits, and reads the row data from results at that index. A fallback
 * title is used when the name is missing, and the click action is remembered so it is rebuilt only
 * when its inputs change. The title, subtitle and action then go to searchResultItem.
 */
package app.catalog;

import androidx.compose.runtime.Composer;
import app.state.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import com.teltavan.tv.data.remote.api.TmdbCollectionSearchResult;
import com.teltavan.tv.data.remote.api.TmdbCompanySearchResult;
import java.util.List;
import keyscroll.StringResources;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Renders a row for a TMDB search result (collection or company)
 * inside the collection editor's lazy results list.
 */
public final class SearchResultRow implements Function4 {
    public final int kind;
    /**
     * Must hold TmdbCollectionSearchResult objects for kind 0 and TmdbCompanySearchResult objects
     * otherwise; an index outside the list throws.
     */
    public final List results;
    public final Function1 onSelect;
    public final CollectionEditorUiState editorState;

    public SearchResultRow(List results, Function1 onSelect, CollectionEditorUiState editorState, int kind) {

        this.kind = kind;
        this.results = results;
        this.onSelect = onSelect;
        this.editorState = editorState;
    }

    @Override
    public final Object invoke(Object item, Object index, Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composer2 = (Composer) composer;
                // The index arrives boxed; it selects the entry in results and also takes part in
                // the changed bits below.
                int changed2$iv = ((Number) index).intValue();
                Composer $composer = (Composer) composer2;
                int $dirty = ((Number) changed).intValue();
                // When the caller left bits 1 and 2 empty, the composer compares the item with its
                // last value and records 4 if it changed or 2 if not.
                if (!(($dirty & 6) != 0)) {
                    $dirty |= ((ComposerImpl) $composer).changed(item) ? 4 : 2;
                }
                // The index gets the same treatment in bits 4 and 5: 32 when it changed, 16 when
                // not.
                if (!(($dirty & 48) != 0)) {
                    $dirty |= ((ComposerImpl) $composer).changed(changed2$iv) ? 32 : 16;
                }
                // Mask 147 keeps bits 0, 1, 4 and 7, and skipping is allowed only when they equal
                // 146. For example, 2 plus 16 plus 128 allows a skip, while 4 plus 16 plus 128
                // masks to 144 and the body runs.
                if (((ComposerImpl) $composer).shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
                    TmdbCollectionSearchResult result = (TmdbCollectionSearchResult) this.results.get(changed2$iv);
                    ((ComposerImpl) $composer).startReplaceGroup(-1677837506);
                    String title = result.getName();
                    // A null name falls back to a localised label formatted with the result id;
                    // the fallback and plain paths use replace groups with different keys.
                    if (title == null) {
                        ((ComposerImpl) $composer).startReplaceGroup(-469764892);
                        title = StringResources.stringResource(com.teltavan.tv.R.string.collections_editor_tmdb_collection_fallback, new Object[]{result.getId()}, $composer);
                    } else {
                        ((ComposerImpl) $composer).startReplaceGroup(-469766225);
                    }
                    ((ComposerImpl) $composer).endReplaceGroup(false);
                    String subtitle = StringResources.stringResource(com.teltavan.tv.R.string.collections_editor_tmdb_collection, $composer);
                    
                    {
                        // The click action depends on onSelect, title, result and editorState. If
                        // any of them reports a change, or nothing is stored yet, a new
                        // CollectionActions is built and stored; otherwise the earlier instance is
                        // reused.
                        boolean $changed$iv$iv = ((ComposerImpl) $composer).changed(this.onSelect);
                        $changed$iv$iv |= ((ComposerImpl) $composer).changed(title);
                        $changed$iv$iv |= ((ComposerImpl) $composer).changed(result);
                        $changed$iv$iv |= ((ComposerImpl) $composer).changed(this.editorState);
                        Object $context_receiver_0$iv = ((ComposerImpl) $composer).rememberedValue();
                        if ($changed$iv$iv || $context_receiver_0$iv == ComposerCompanion.Empty) {
                            $context_receiver_0$iv = new CollectionActions(0, this.onSelect, title, result, this.editorState);
                            ((ComposerImpl) $composer).updateRememberedValue($context_receiver_0$iv);
                        }
                        // The remembered value is cast to Function0, so whatever this slot stores
                        // must be a no-argument function.
                        CollectionEditorComponents.searchResultItem(title, subtitle, (Function0) $context_receiver_0$iv, $composer, 0);
                    }
                    ((ComposerImpl) $composer).endReplaceGroup(false);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer) composer;
                int changed2$iv2 = ((Number) index).intValue();
                Composer $composer2 = (Composer) composer3;
                int $dirty2 = ((Number) changed).intValue();
                if (!(($dirty2 & 6) != 0)) {
                    $dirty2 |= ((ComposerImpl) $composer2).changed(item) ? 4 : 2;
                }
                if (!(($dirty2 & 48) != 0)) {
                    $dirty2 |= ((ComposerImpl) $composer2).changed(changed2$iv2) ? 32 : 16;
                }

                // Same dirty-bit check as the collection branch, but the entries are read as
                // company results.
                if (((ComposerImpl) $composer2).shouldExecute(($dirty2 & 147) != 146, $dirty2 & 1)) {
                    TmdbCompanySearchResult result2 = (TmdbCompanySearchResult) this.results.get(changed2$iv2);
                    ((ComposerImpl) $composer2).startReplaceGroup(-1304343410);
                    String title2 = result2.getName();
                    if (title2 == null) {
                        ((ComposerImpl) $composer2).startReplaceGroup(-1150455252);
                        // The company fallback title uses the company fallback label with the
                        // result id.
                        title2 = StringResources.stringResource(com.teltavan.tv.R.string.collections_editor_tmdb_company_fallback, new Object[]{result2.getId()}, $composer2);
                    } else {
                        ((ComposerImpl) $composer2).startReplaceGroup(-1150455717);
                    }
                    
                    ((ComposerImpl) $composer2).endReplaceGroup(false);
                    String productionLabel = StringResources.stringResource(com.teltavan.tv.R.string.collections_editor_tmdb_mode_production, $composer2);
                    // These labels are resolved during composition and handed to
                    // CompanySearchLoader, which is why they are among the change keys below.
                    String moviesLabel = StringResources.stringResource(com.teltavan.tv.R.string.type_movies, $composer2);
                    String tvLabel = StringResources.stringResource(com.teltavan.tv.R.string.type_series_plural, $composer2);
                    // listOfNotNull drops a null origin country, leaving only the production
                    // label; the remaining strings and the " • " text go to CollectionsKt.o to
                    // form the subtitle.
                    String subtitle2 = CollectionsKt.o((Iterable) CollectionsKt.listOfNotNull(new String[]{productionLabel, result2.getOriginCountry()}), " • ", null, null, null, 62);
                    
                    {
                        // Six inputs key this remembered action; a change in any of them,
                        // including either label, builds a new CompanySearchLoader.
                        boolean $changed$iv$iv2 = ((ComposerImpl) $composer2).changed(onSelect);
                        $changed$iv$iv2 |= ((ComposerImpl) $composer2).changed(this.editorState);
                        $changed$iv$iv2 |= ((ComposerImpl) $composer2).changed(title2);
                        $changed$iv$iv2 |= ((ComposerImpl) $composer2).changed(moviesLabel);
                        $changed$iv$iv2 |= ((ComposerImpl) $composer2).changed(tvLabel);
                        $changed$iv$iv2 |= ((ComposerImpl) $composer2).changed(result2);
                        Object $context_receiver_0$iv2 = ((ComposerImpl) $composer2).rememberedValue();
                        if ($changed$iv$iv2 || $context_receiver_0$iv2 == ComposerCompanion.Empty) {
                            $context_receiver_0$iv2 = new CompanySearchLoader(this.onSelect, this.editorState, title2, moviesLabel, tvLabel, result2);
                            ((ComposerImpl) $composer2).updateRememberedValue($context_receiver_0$iv2);
                        }
                        CollectionEditorComponents.searchResultItem(title2, subtitle2, (Function0) $context_receiver_0$iv2, $composer2, 0);
                    }
                    ((ComposerImpl) $composer2).endReplaceGroup(false);
                } else {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
