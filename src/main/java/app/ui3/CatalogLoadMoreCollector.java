/*
 * Takes pairs of (last visible index, total item count) from a flow and, when the list has
 * scrolled near its end, sends a load-more event for the held catalog row. The search flag picks
 * the discover view model's onEvent over the home view model's handle. Both events carry the row's
 * catalog id, addon id and api type.
 */
package app.ui3;

import com.teltavan.tv.domain.model.CatalogRow;

import app.discover.DiscoverViewModel;
import app.discover.LoadMoreCatalog;

import app.home.HomeViewModel;
import app.home.OnLoadMoreCatalog;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class CatalogLoadMoreCollector implements FlowCollector {
    public final CatalogRow $catalogRow;
    public final boolean $isSearch;
    public final DiscoverViewModel $onSearchLoadMore;
    public final HomeViewModel $onCatalogLoadMore;

    public CatalogLoadMoreCollector(CatalogRow catalogRow, boolean z, DiscoverViewModel discoverViewModel, HomeViewModel homeViewModel) {
        this.$catalogRow = catalogRow;
        this.$isSearch = z;
        this.$onSearchLoadMore = discoverViewModel;
        this.$onCatalogLoadMore = homeViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The value must be a Pair of two Numbers, the shape PagerStateSupplier cases 0 and 1
        // return. Any other value throws ClassCastException.
        Pair pair = (Pair) value;
        int lastVisible = ((Number) pair.component1()).intValue();
        int size = ((Number) pair.component2()).intValue();
        // Request the next page once the last visible item is within 10 of the end
        if (size > 0 && lastVisible >= size - 10) {
            // Example: with size 50 the request fires once lastVisible reaches 40. With size 5 it
            // fires even at index 0, because 0 >= -5. Size 0 never fires.
            CatalogRow row = this.$catalogRow;
            // A null row, a row with no more pages, or a row that reports loading sends nothing.
            // So emissions that arrive while a page is loading cause no second request.
            if (row != null && row.getHasMore() && !row.isLoading()) {
                if (this.$isSearch) {
                    this.$onSearchLoadMore.onEvent(new LoadMoreCatalog(row.getCatalogId(), row.getAddonId(), row.getApiType()));
                } else {
                    this.$onCatalogLoadMore.handle(new OnLoadMoreCatalog(row.getCatalogId(), row.getAddonId(), row.getApiType()));
                }
            }
        }
        // Always returns Unit at once, without suspending.
        return Unit.INSTANCE;
    }
}
