package app.ui.detail2;

/**
 * The comment overlay's close, as CounterStepAction's third mode sends it: the opened comment is
 * dismissed (DetailViewModel.onEvent). One instance, the event carrying nothing.
 */
public final class HomeCatalogItem extends CommentsEvent {

    public static final HomeCatalogItem instance = new HomeCatalogItem();

    private HomeCatalogItem() {
    }

    @Override
    public final String toString() {
        return "HomeCatalogItem";
    }
}
