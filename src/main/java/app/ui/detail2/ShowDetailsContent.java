/*
 * Calls DetailScreenKt.DetailScreen later with fifteen captured values, the same in number and
 * order as the constructor takes them apart from its trailing int. Each invoke composes the screen
 * again with those values, using the composer from its first argument and flags from
 * updateChangedFlags(1).
 */
package app.ui.detail2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function14;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class ShowDetailsContent implements Function2 {
    public final DetailViewModel header;
    /**
     * seasonNumber and episodeNumber are boxed Integers with no null check here. Whatever they
     * hold is forwarded to DetailScreen as is.
     */
    public final Integer seasonNumber;
    public final Integer episodeNumber;
    public final int columns;
    public final String title;
    public final boolean isLoading;
    public final boolean isRefreshing;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function3 headerContent;
    public final Function4 itemContent;
    public final Function3 footerContent;
    public final Function14 topBar;
    public final Function14 bottomBar;
    public final Function14 overlay;

    /**
     * invoke forwards by position, so this parameter order must match DetailScreen's parameter
     * list.
     */
    public ShowDetailsContent(
        DetailViewModel detailViewModel,
        Integer num,
        Integer num2,
        int i,
        String str,
        boolean z,
        boolean z2,
        Function0 function0,
        Function0 function02,
        Function3 function3,
        Function4 function4,
        Function3 function32,
        Function14 function14,
        Function14 function142,
        Function14 function143,
        int i2
    ) {
        this.header = detailViewModel;
        this.seasonNumber = num;
        this.episodeNumber = num2;
        this.columns = i;
        this.title = str;
        this.isLoading = z;
        this.isRefreshing = z2;
        this.onBack = function0;
        this.onRetry = function02;
        this.headerContent = function3;
        this.itemContent = function4;
        this.footerContent = function32;
        this.topBar = function14;
        this.bottomBar = function142;
        this.overlay = function143;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second invoke argument is not read. The changed flags are computed from the constant
        // 1, not taken from the caller.
        DetailScreenKt.DetailScreen(
            this.header,
            this.seasonNumber,
            this.episodeNumber,
            this.columns,
            this.title,
            this.isLoading,
            this.isRefreshing,
            this.onBack,
            this.onRetry,
            this.headerContent,
            this.itemContent,
            this.footerContent,
            this.topBar,
            this.bottomBar,
            this.overlay,
            (androidx.compose.runtime.Composer) obj,
            app.state.ComposerKt.updateChangedFlags(1)
        );
        return Unit.INSTANCE;
    }
}
