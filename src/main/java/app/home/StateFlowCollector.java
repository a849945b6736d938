/*
 * Mutable holder of catalog screen values with non-null defaults: empty lists, empty strings,
 * showAll and hasMore set to true, and three concurrent maps.
 */
package app.home;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;

public final class StateFlowCollector {
    public List items = CollectionsKt.emptyList();
    public String title = "";
    public String subtitle = "";
    public String query = "";
    public boolean showAll = true;
    public List genres = CollectionsKt.emptyList();
    public String sortKey = "";
    public boolean hasMore = true;
    public boolean loading;
    public boolean refreshing;
    /**
     * Both page references start as null, unlike the other fields, so readers must handle their
     * absence.
     */
    public HeroCarouselRow currentPage;
    public HeroCarouselRow pendingPage;
    /**
     * ConcurrentHashMap rejects null keys and values, so none of the three caches can hold a null
     * entry.
     */
    public final ConcurrentHashMap pageCache = new ConcurrentHashMap<>();
    public final ConcurrentHashMap metricCache = new ConcurrentHashMap<>();
    public final ConcurrentHashMap imageCache = new ConcurrentHashMap<>();
}
