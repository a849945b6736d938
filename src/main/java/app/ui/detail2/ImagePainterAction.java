/*
 * Holds an AsyncImagePainter, a URL string, two Function0 callbacks and a boolean, and when
 * invoked with a Composer passes them in that order to MediaDetailsKt.ImageCard along with a flag
 * word computed from the fixed value 9. The Integer argument is unboxed and ignored, and
 * Unit.INSTANCE is returned.
 */
package app.ui.detail2;

import coil3.compose.AsyncImagePainter;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImagePainterAction implements Function2 {
    public final AsyncImagePainter painter;
    public final String url;
    public final Function0 onLoading;
    public final Function0 onError;
    public final boolean enabled;

    public ImagePainterAction(AsyncImagePainter asyncImagePainter, String string, Function0 function0, Function0 function02, boolean bl, int n) {
        this.painter = asyncImagePainter;
        this.url = string;
        this.onLoading = function0;
        this.onError = function02;
        this.enabled = bl;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        // The flag word comes from a constant, not from any stored field, so every invocation
        // passes ImageCard the same value.
        int n = ComposerKt.updateChangedFlags((int)9);
        MediaDetailsKt.ImageCard(this.painter, this.url, this.onLoading, this.onError, this.enabled, composer, n);
        return Unit.INSTANCE;
    }
}
