/*
 * Bundles the callbacks and eight MutableState holders that a detail screen uses to start
 * playback, in two shapes selected by constructor. Built with a Video, branches 0 to 2 first call
 * DetailScreenKt.showHero with the lifecycle owner and states. They then pass the video to one
 * callback or, when it is null, pass the meta's id to the other. Built with the second
 * constructor, branch 3 runs one callback, sets the first state to true and hands the rest to
 * DetailScreenKt.resetAndRunIfPending. The Object-typed fields let both shapes share storage.
 */
package app.ui.detail2;

import com.teltavan.tv.domain.model.Meta;
import com.teltavan.tv.domain.model.Video;

import androidx.lifecycle.LifecycleOwner;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VideoPlaybackAction implements Function0 {
    /**
     * The first constructor copies this from its last argument, and it must be 0, 1 or 2, because
     * any other value sends that constructor's objects through the branch 3 casts; the second
     * constructor fixes it at 3.
     */
    public final int branch;
    /**
     * A Video, possibly null, under branches 0 to 2, and a Function0 run first under branch 3.
     */
    public final Object video;
    /**
     * A Function1 that receives the video under branches 0 to 2, and the Function0 passed to
     * resetAndRunIfPending under branch 3.
     */
    public final Function onVideo;
    /**
     * A Function1 given the meta's id under branches 0 to 2, and a MutableState under branch 3.
     */
    public final Object onMissingId;
    /**
     * A Meta under branches 0 to 2, read only when the video is null, and a MutableIntState under
     * branch 3.
     */
    public final Object meta;
    /**
     * The LifecycleOwner for showHero under branches 0 to 2, and a MutableState under branch 3.
     */
    public final Object owner;
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final MutableState state5;
    public final MutableState state6;
    public final MutableState state7;
    public final MutableState state8;

    public VideoPlaybackAction(Video video, Function1 onVideo, Function1 onMissingId, Meta meta, LifecycleOwner lifecycleOwner, MutableState state1, MutableState state2, MutableState state3, MutableState state4, MutableState state5, MutableState state6, MutableState state7, MutableState state8, int n) {
        this.branch = n;
        this.video = video;
        this.onVideo = onVideo;
        this.onMissingId = onMissingId;
        this.meta = meta;
        this.owner = lifecycleOwner;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
        this.state6 = state6;
        this.state7 = state7;
        this.state8 = state8;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0: {
                Video video = (Video)this.video;
                Function1 function1 = (Function1)this.onVideo;
                // showHero is called before either callback on every path, whether or not a video
                // is present.
                DetailScreenKt.showHero((LifecycleOwner)this.owner, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, this.state8);
                // With a null video the meta must be non-null, because its id is read instead.
                if (video != null) {
                    function1.invoke((Object)video);
                } else {
                    ((Function1)this.onMissingId).invoke((Object)((Meta)this.meta).getId());
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Video video = (Video)this.video;
                Function1 function1 = (Function1)this.onVideo;
                DetailScreenKt.showHero((LifecycleOwner)this.owner, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, this.state8);
                if (video != null) {
                    function1.invoke((Object)video);
                } else {
                    ((Function1)this.onMissingId).invoke((Object)((Meta)this.meta).getId());
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Video video = (Video)this.video;
                Function1 function1 = (Function1)this.onVideo;
                DetailScreenKt.showHero((LifecycleOwner)this.owner, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, this.state8);
                if (video != null) {
                    function1.invoke((Object)video);
                } else {
                    ((Function1)this.onMissingId).invoke((Object)((Meta)this.meta).getId());
                }
                return Unit.INSTANCE;
            }
        }
        // Branch 3 reuses the generic fields for the callbacks and states passed to the second constructor
        Function0 function0 = (Function0)this.video;
        Function0 function02 = (Function0)this.onVideo;
        MutableState mutableState = (MutableState)this.onMissingId;
        MutableIntState mutableIntState = (MutableIntState)this.meta;
        MutableState mutableState2 = (MutableState)this.owner;
        // Order matters: the first callback runs while state1 still holds its previous value, then
        // state1 is set to true, and only then does resetAndRunIfPending run.
        function0.invoke();
        this.state1.setValue((Object)true);
        // The three holders kept in the Object-typed fields go last, after state2 through state8.
        DetailScreenKt.resetAndRunIfPending(function02, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, this.state8, mutableState, mutableIntState, mutableState2);
        return Unit.INSTANCE;
    }

    /**
     * Stores its parameters in a different layout than it receives them: state1 sits between the
     * two callbacks, and the final three holders go into the Object-typed fields.
     */
    public VideoPlaybackAction(Function0 function0, MutableState state1, Function0 function02, MutableState state2, MutableState state3, MutableState state4, MutableState state5, MutableState state6, MutableState state7, MutableState state8, MutableState mutableState, MutableIntState mutableIntState, MutableState mutableState2) {
        this.branch = 3;
        this.video = function0;
        this.state1 = state1;
        this.onVideo = function02;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
        this.state6 = state6;
        this.state7 = state7;
        this.state8 = state8;
        this.onMissingId = mutableState;
        this.meta = mutableIntState;
        this.owner = mutableState2;
    }
}
