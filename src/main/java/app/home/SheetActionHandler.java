/*
 * Renders one of two home-screen composables from the same twelve stored arguments, chosen by the
 * class id given at construction. Id 0 calls HomeFeaturedRow and any other id calls HomeContent.
 * Both paths ignore the int argument and pass a fixed change-flag value of 9, so no per-call flag
 * bits are forwarded. Each call returns Unit.INSTANCE.
 */
package app.home;

import app.ui8.PosterCardStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

public final class SheetActionHandler implements Function2 {

    /**
     * Set once at construction; 0 selects HomeFeaturedRow and any other value selects HomeContent.
     */
    public final int $r8$classId;
    public final HomeViewModel viewModel;
    public final HomeUiState uiState;
    public final PosterCardStyle posterCardStyle;
    public final Function3 cardContent;
    public final Function1 onItemClick;
    public final Function1 onItemFocus;
    public final Function1 onItemLongClick;
    public final boolean showHero;
    public final Function3 rowContent;
    public final Function2 onRowAction;
    public final Function1 onRowFocus;
    public final Function2 onItemAction;

    /**
     * The flags argument is not stored; only classId and the twelve content arguments are kept.
     */
    public SheetActionHandler(HomeViewModel viewModel, HomeUiState uiState, PosterCardStyle posterCardStyle, Function3 cardContent, Function1 onItemClick, Function1 onItemFocus, Function1 onItemLongClick, boolean showHero, Function3 rowContent, Function2 onRowAction, Function1 onRowFocus, Function2 onItemAction, int flags, int classId) {
        this.$r8$classId = classId;
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.posterCardStyle = posterCardStyle;
        this.cardContent = cardContent;
        this.onItemClick = onItemClick;
        this.onItemFocus = onItemFocus;
        this.onItemLongClick = onItemLongClick;
        this.showHero = showHero;
        this.rowContent = rowContent;
        this.onRowAction = onRowAction;
        this.onRowFocus = onRowFocus;
        this.onItemAction = onItemAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.$r8$classId) {
            case 0:
                ((Number) obj2).intValue();
                // The fixed value 9 goes through updateChangedFlags on every call, so the stored
                // arguments are never reported as changed or unchanged per call.
                HomeScreenKt.HomeFeaturedRow(this.viewModel, this.uiState, this.posterCardStyle, this.cardContent, this.onItemClick, this.onItemFocus, this.onItemLongClick, this.showHero, this.rowContent, this.onRowAction, this.onRowFocus, this.onItemAction, composer, ComposerKt.updateChangedFlags(9));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                HomeScreenKt.HomeContent(this.viewModel, this.uiState, this.posterCardStyle, this.cardContent, this.onItemClick, this.onItemFocus, this.onItemLongClick, this.showHero, this.rowContent, this.onRowAction, this.onRowFocus, this.onItemAction, composer, ComposerKt.updateChangedFlags(9));
                return Unit.INSTANCE;
        }
    }
}
