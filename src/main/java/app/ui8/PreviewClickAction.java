/*
 * Click callback for a catalog preview card. Unless isDisabled is set, it reads the current
 * handler from a MutableState and calls it. Mode 0 expects a three-argument handler and passes the
 * preview's id, its API type and the row's addon base URL. Any other mode expects a two-argument
 * handler and passes the preview itself and that URL.
 */
package app.ui8;

import com.teltavan.tv.domain.model.CatalogRow;
import com.teltavan.tv.domain.model.MetaPreview;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PreviewClickAction implements Function0 {
    public final int mode;
    public final boolean isDisabled;
    public final MetaPreview preview;
    public final CatalogRow row;
    public final MutableState callback;

    public PreviewClickAction(boolean isDisabled, MetaPreview preview, CatalogRow row, MutableState callback, int mode) {
        this.mode = mode;
        this.isDisabled = isDisabled;
        this.preview = preview;
        this.row = row;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                if (!this.isDisabled) {
                    // The handler is read at click time, so a replacement stored in the state is
                    // used without rebuilding this action. In mode 0 the state must hold a
                    // Function3 or the cast fails.
                    Function3 function3 = (Function3) this.callback.getValue();
                    MetaPreview preview = this.preview;
                    function3.invoke(preview.getId(), preview.getApiType(), this.row.getAddonBaseUrl());
                }
                return Unit.INSTANCE;
            default:
                // Same guard as above; in this branch the state must hold a Function2.
                if (!this.isDisabled) {
                    Function2 function2 = (Function2) this.callback.getValue();
                    String addonBaseUrl = this.row.getAddonBaseUrl();
                    function2.invoke(this.preview, addonBaseUrl);
                }
                return Unit.INSTANCE;
        }
    }
}
