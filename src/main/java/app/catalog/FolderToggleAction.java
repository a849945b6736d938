/*
 * Flips one boolean setting of a collection folder, either the focus GIF or the hidden title, by
 * reading the captured folder's current value and passing its negation to the view model.
 */
package app.catalog;

import com.teltavan.tv.domain.model.CollectionFolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FolderToggleAction implements Function0<Unit> {
    // 0 toggles the focus GIF, anything else toggles the hidden title
    public final int mode;
    public final CollectionViewModel controller;
    public final CollectionFolder folder;

    public FolderToggleAction(int mode, CollectionFolder collectionFolder, CollectionViewModel collectionViewModel) {
        this.mode = mode;
        this.controller = collectionViewModel;
        this.folder = collectionFolder;
    }

    @Override
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                {
                    // The new value is the negation of what the captured folder reports at call
                    // time, e.g. getFocusGifEnabled() returning true sends false.
                    boolean z = !this.folder.getFocusGifEnabled();
                    this.controller.setFocusGifEnabled(z);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Same rule for the title: getHideTitle() false sends setHideTitle(true).
                    boolean z = !this.folder.getHideTitle();
                    this.controller.setHideTitle(z);
                    return Unit.INSTANCE;
                }
        }
    }
}
