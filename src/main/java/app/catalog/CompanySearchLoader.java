/*
 * Two no-argument actions share one holder, and the constructor used decides which one runs. One
 * expands a TMDB company search hit into collection sources, one per selected media type, and
 * hands the whole list to a callback. The other records a catalog selection: it stores the label
 * in one state, clears a pending state, reports a stable row key built from the catalog content,
 * and then passes the item on. The untyped Object fields change meaning with the variant, so each
 * branch casts them back to the types its own constructor stored.
 */
package app.catalog;

import com.teltavan.tv.data.remote.api.TmdbCompanySearchResult;
import com.teltavan.tv.domain.model.CatalogRowKt;
import com.teltavan.tv.domain.model.MetaPreview;
import com.teltavan.tv.domain.model.TmdbCollectionFilters;
import com.teltavan.tv.domain.model.TmdbCollectionMediaType;
import com.teltavan.tv.domain.model.TmdbCollectionSource;
import com.teltavan.tv.domain.model.TmdbCollectionSourceType;

import java.util.ArrayList;

import app.catalog.text.StringBuilderUtils;

import app.home.CatalogContent;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CompanySearchLoader implements Function0 {

    /**
     * 0 for the company-search constructor and 1 for the catalog-selection one; any value other
     * than 0 takes the catalog-selection branch.
     */
    public final int variant;

    public final Object source;

    public final String label;

    public final Object payload;

    public final Function1 callback;

    public final Object extra;

    public final Object target;

    /**
     * Catalog-selection form: source and payload hold the two states, extra holds the
     * CatalogContent, and target holds the item callback.
     */
    public CompanySearchLoader(androidx.compose.runtime.MutableState selection, String label, androidx.compose.runtime.MutableState pending, Function1 callback, CatalogContent content, Function1 onItem) {
        this.variant = 1;
        this.source = selection;
        this.label = label;
        this.payload = pending;
        this.callback = callback;
        this.extra = content;
        this.target = onItem;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                CollectionEditorUiState uiState = (CollectionEditorUiState) this.source;
                // With tmdbMediaBoth set, the list is MOVIE then TV, so the sources come out in
                // that order; otherwise it holds only the editor's single media type.
                Iterable mediaTypes = (Iterable) (uiState.tmdbMediaBoth
                        ? CollectionsKt.listOf(new TmdbCollectionMediaType[]{TmdbCollectionMediaType.MOVIE,
                        TmdbCollectionMediaType.TV}) : CollectionsKt.listOf(uiState.mediaType));
                String movieSuffix = (String) this.payload;
                String tvSuffix = (String) this.extra;
                TmdbCompanySearchResult company = (TmdbCompanySearchResult) this.target;
                // The result only sets the list's initial capacity; it does not limit how many
                // sources are added.
                int size = CollectionsKt.l(mediaTypes);
                ArrayList sources = new ArrayList<>(size);
                for (TmdbCollectionMediaType mediaType : (Iterable<TmdbCollectionMediaType>) mediaTypes) {
                    TmdbCollectionSourceType sourceType = TmdbCollectionSourceType.COMPANY;
                    boolean both = uiState.tmdbMediaBoth;
                    String title = this.label;
                    // With both media types selected, each source title gets a per-type suffix
                    if (both) {
                        String suffix;
                        // Case 1 of the switch map takes the movie suffix and case 2 the TV
                        // suffix; a type mapped to neither throws NoWhenBranchMatchedException
                        // before the callback is reached.
                        switch (g1_2.$SwitchMap$hb$i4_2[mediaType.ordinal()]) {
                            case 1:
                                suffix = movieSuffix;
                                break;
                            case 2:
                                suffix = tvSuffix;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        title = StringBuilderUtils.concatThree(title, " ", suffix);
                    }
                    // Every source reuses the same company id, sort order and filters; only the
                    // title and media type differ between entries.
                    Integer companyId = company.getId();
                    String sortBy = uiState.tmdbSortBy;
                    TmdbCollectionFilters filters = uiState.tmdbFilters;
                    sources.add(new TmdbCollectionSource(sourceType, title, companyId, mediaType, sortBy, filters));
                }
                // The callback receives the finished list once, never one source at a time.
                this.callback.invoke(sources);
                return Unit.INSTANCE;
            }
            default: {
                ((androidx.compose.runtime.MutableState) this.source).setValue(this.label);
                ((androidx.compose.runtime.MutableState) this.payload).setValue(null);
                CatalogContent catalogContent = (CatalogContent) this.extra;
                String addonId = catalogContent.addonId;
                String addonBaseUrl = catalogContent.addonBaseUrl;
                MetaPreview item = catalogContent.item;
                String rowKey = CatalogRowKt.catalogRowStableKey(addonId, addonBaseUrl, item.getApiType(), catalogContent.catalogId);
                // The row key is reported first and the item second; this order holds on every
                // call.
                this.callback.invoke(rowKey);
                ((Function1) this.target).invoke(item);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Company-search form: payload and extra hold the movie and TV title suffixes, and target
     * holds the search result.
     */
    public CompanySearchLoader(Function1 callback, CollectionEditorUiState uiState, String label, String movieSuffix, String tvSuffix, TmdbCompanySearchResult company) {
        this.variant = 0;
        this.callback = callback;
        this.source = uiState;
        this.label = label;
        this.payload = movieSuffix;
        this.extra = tvSuffix;
        this.target = company;
    }
}
