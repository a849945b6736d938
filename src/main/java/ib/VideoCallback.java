/*
 * Adapts a one-argument callback into a no-argument one bound to a single Video; each invoke calls
 * the callback once and returns Unit.
 */
package ib;

import com.teltavan.tv.domain.model.Video;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VideoCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Video video;

    public VideoCallback(Function1 callback, Video video, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.video = video;
    }

    @Override
    public final Object invoke() {
        // kind 0 passes the video itself, any other kind passes its id
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.video);
                break;
            default:
                // The id is read from the video at each invoke, not captured when the callback is
                // built.
                String videoId = this.video.getId();
                this.callback.invoke(videoId);
                break;
        }
        return Unit.INSTANCE;
    }
}
