/*
 * Captures every argument of a CommentDetailDialog call so the call can be replayed later as a
 * function of a Composer and an Integer. Each invoke passes the stored review, video, three flags,
 * index and three callbacks unchanged. It passes the stored change mask through updateChangedFlags
 * first, then returns Unit.
 */
package app.ui.detail2;

import com.teltavan.tv.domain.model.TraktCommentReview;
import com.teltavan.tv.domain.model.Video;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CommentReviewContent implements Function2 {
    public final TraktCommentReview review;
    public final Video video;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final int index;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final int changed;

    public CommentReviewContent(TraktCommentReview traktCommentReview, Video video, boolean z, boolean z2, boolean z3, int i, Function0 function0, Function0 function02, Function0 function03, int i2) {
        this.review = traktCommentReview;
        this.video = video;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.thirdFlag = z3;
        this.index = i;
        this.onFirst = function0;
        this.onSecond = function02;
        this.onThird = function03;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit is always set on the stored mask before it goes through updateChangedFlags,
        // whatever value the constructor received.
        int changedFlags = app.state.ComposerKt.updateChangedFlags(this.changed | 1);
        CommentDetailDialogKt.CommentDetailDialog(this.review, this.video, this.firstFlag, this.secondFlag, this.thirdFlag, this.index, this.onFirst, this.onSecond, this.onThird, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
