/*
 * Packs the arguments of one of two composable calls behind a single Function2: the first
 * constructor sets variant 0 and leads invoke to HomeScreenComposables.LibraryScreen, the second
 * sets variant 1 and leads to StreamListKt.showStreamItem. The nine Object fields are shared slots
 * whose content type depends on variant, and each invoke branch casts them back to the types its
 * constructor stored, so a slot filled by one constructor must never be read by the other branch.
 * flag is passed through unchanged in both branches, and the number passed to invoke is only
 * unboxed.
 */
package app.home;

import app.playback.StreamListKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SearchViewModel implements Function2 {
    public final int variant;
    /**
     * The Object slot names fit only variant 1; in variant 0 title holds the HomeViewModel,
     * subtitle the HomeUiState and startYear the content Function3, so trace a slot through the
     * constructors rather than trust its name.
     */
    public final Object title;
    public final Object subtitle;
    public final Object startYear;
    public final Object endYear;
    public final Object genre;
    public final Object rating;
    public final Object url;
    public final Object imageUrl;
    public final Object detail;
    public final boolean flag;

    /**
     * imageUrl receives onPlay and url receives onDismiss, out of parameter order; case 0 reads
     * them back from the same slots.
     */
    public SearchViewModel(HomeViewModel homeViewModel, HomeUiState homeUiState, Function3 content, Function1 onSelect, Function1 onFocus, Function1 onLongPress, boolean flag, Function2 onPlay, Function1 onDismiss, Function2 onAction, int flags) {
        this.variant = 0;
        this.title = homeViewModel;
        this.subtitle = homeUiState;
        this.startYear = content;
        this.endYear = onSelect;
        this.genre = onFocus;
        this.rating = onLongPress;
        this.flag = flag;
        this.imageUrl = onPlay;
        this.url = onDismiss;
        this.detail = onAction;
    }

    /**
     * Integer slots are stored and later cast without unboxing, so a null year or rating reaches
     * showStreamItem as null rather than failing here.
     */
    public SearchViewModel(String title, String subtitle, boolean flag, Integer startYear, Integer endYear, String genre, Integer rating, String url, String imageUrl, u1.q_2 detail, int flags) {
        this.variant = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.flag = flag;
        this.startYear = startYear;
        this.endYear = endYear;
        this.genre = genre;
        this.rating = rating;
        this.url = url;
        this.imageUrl = imageUrl;
        this.detail = detail;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        // Only the two constructors set variant, to 0 or 1, so the default branch is the
        // showStreamItem case.
        switch (this.variant) {
            case 0:
                HomeViewModel homeViewModel = (HomeViewModel) this.title;
                HomeUiState homeUiState = (HomeUiState) this.subtitle;
                Function3 content = (Function3) this.startYear;
                Function1 onSelect = (Function1) this.endYear;
                Function1 onFocus = (Function1) this.genre;
                Function1 onLongPress = (Function1) this.rating;
                Function2 onPlay = (Function2) this.imageUrl;
                Function1 onDismiss = (Function1) this.url;
                Function2 onAction = (Function2) this.detail;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changedFlags = app.state.ComposerKt.updateChangedFlags(905969673);
                HomeScreenComposables.LibraryScreen(homeViewModel, homeUiState, content, onSelect, onFocus, onLongPress, this.flag, onPlay, onDismiss, onAction, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                String title = (String) this.title;
                String subtitle = (String) this.subtitle;
                Integer startYear = (Integer) this.startYear;
                Integer endYear = (Integer) this.endYear;
                String genre = (String) this.genre;
                Integer rating = (Integer) this.rating;
                String url = (String) this.url;
                String imageUrl = (String) this.imageUrl;
                u1.q_2 modifier = (u1.q_2) this.detail;
                androidx.compose.runtime.Composer otherComposer = (androidx.compose.runtime.Composer) p1;
                boolean flag = this.flag;
                StreamListKt.showStreamItem(title, subtitle, flag, startYear, endYear, genre, rating, url, imageUrl, modifier, otherComposer, app.state.ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
