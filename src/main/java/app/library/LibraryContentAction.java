/*
 * Captures every argument of a libraryFilterBar call, so the call can run later as a Function2
 * that takes a Composer. The constructor copies its twenty-two values into final fields. invoke
 * passes them back out in the same order, adding only the Composer and a changed-flags value.
 */
package app.library;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

import com.teltavan.tv.domain.model.LibrarySourceMode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Instances hold no mutable state. Each invoke re-renders the filter bar with exactly the values
 * captured at construction, so new option lists or selections need a new instance.
 */
public final class LibraryContentAction implements Function2 {
    public final LibrarySourceMode sourceMode;
    public final List listOptions;
    public final List genreOptions;
    public final List yearOptions;
    public final List providerOptions;
    public final List cloudTypeOptions;
    public final String selectedList;
    public final LibraryTypeTab typeTab;
    public final LibrarySortOption sortOption;
    public final String selectedGenre;
    public final String selectedYear;
    public final LibraryWatchedFilter filter;
    public final FocusRequester primaryFocusRequester;
    public final FocusRequester secondaryFocusRequester;
    public final String expandedFilter;
    public final Function2 onExpandedChange;
    public final Function1 onListSelected;
    public final Function1 onTypeSelected;
    public final Function1 onSortSelected;
    public final Function1 onGenreSelected;
    public final Function1 onYearSelected;
    public final Function1 onFilterSelected;

    /**
     * Parameter, field and call order all match, and that matters because libraryFilterBar
     * receives them by position. Several neighbours share a type, so swapping listOptions and
     * genreOptions, or selectedGenre and selectedYear, would still compile.
     */
    public LibraryContentAction(LibrarySourceMode sourceMode, List listOptions, List genreOptions, List yearOptions, List providerOptions, List cloudTypeOptions, String selectedList, LibraryTypeTab typeTab, LibrarySortOption sortOption, String selectedGenre, String selectedYear, LibraryWatchedFilter filter, FocusRequester primaryFocusRequester, FocusRequester secondaryFocusRequester, String expandedFilter, Function2 onExpandedChange, Function1 onListSelected, Function1 onTypeSelected, Function1 onSortSelected, Function1 onGenreSelected, Function1 onYearSelected, Function1 onFilterSelected, int flags) {
        this.sourceMode = sourceMode;
        this.listOptions = listOptions;
        this.genreOptions = genreOptions;
        this.yearOptions = yearOptions;
        this.providerOptions = providerOptions;
        this.cloudTypeOptions = cloudTypeOptions;
        this.selectedList = selectedList;
        this.typeTab = typeTab;
        this.sortOption = sortOption;
        this.selectedGenre = selectedGenre;
        this.selectedYear = selectedYear;
        this.filter = filter;
        this.primaryFocusRequester = primaryFocusRequester;
        this.secondaryFocusRequester = secondaryFocusRequester;
        this.expandedFilter = expandedFilter;
        this.onExpandedChange = onExpandedChange;
        this.onListSelected = onListSelected;
        this.onTypeSelected = onTypeSelected;
        this.onSortSelected = onSortSelected;
        this.onGenreSelected = onGenreSelected;
        this.onYearSelected = onYearSelected;
        this.onFilterSelected = onFilterSelected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is still cast to Number and read even though its value is not forwarded. A
        // non-Number argument therefore fails with ClassCastException, and a null one with
        // NullPointerException, before rendering starts.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The changed flags come from ComposerKt.updateChangedFlags applied to a constant rather
        // than from obj2, so the caller's bits play no part in skipping.
        LibraryComponentsKt.libraryFilterBar(this.sourceMode, this.listOptions, this.genreOptions, this.yearOptions, this.providerOptions, this.cloudTypeOptions, this.selectedList, this.typeTab, this.sortOption, this.selectedGenre, this.selectedYear, this.filter, this.primaryFocusRequester, this.secondaryFocusRequester, this.expandedFilter, this.onExpandedChange, this.onListSelected, this.onTypeSelected, this.onSortSelected, this.onGenreSelected, this.onYearSelected, this.onFilterSelected, composer, ComposerKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
