/*
 * A zero-argument callback that passes its stored Video to a one-argument click function and
 * returns Unit.
 */
package app.ui.detail2;

import com.teltavan.tv.domain.model.Video;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VideoInvoker implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final Video video;

    public VideoInvoker(Function1 function1, Video video, int i) {
        this.kind = i;
        this.onClick = function1;
        this.video = video;
    }

    @Override
    public final Object invoke() {
        // Case 0 and every other kind value make the same call, so onClick gets video once per
        // invoke.
        switch (this.kind) {
            case 0:
                this.onClick.invoke(this.video);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(this.video);
                return Unit.INSTANCE;
        }
    }
}
