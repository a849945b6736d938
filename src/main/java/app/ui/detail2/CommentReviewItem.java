/*
 * Builds one review card for a given list position. invoke reads the review at that index and
 * looks up a per-review z1.x_2 value in reviewStates by the review id. It then chains modifiers
 * and calls CommentsEvent.ReviewCard with a remembered focus callback and a remembered click
 * callback. The reviewStates map is shared by all positions and is written to the first time an id
 * is seen. Remembered callbacks are rebuilt only when the composer reports that their inputs
 * changed.
 */
package app.ui.detail2;

import app.catalog.EditorCallbackLambda;
import app.ui4.CallbackInvoker;
import app.ui4.FocusPropertiesBinder;
import com.teltavan.tv.domain.model.TraktCommentReview;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class CommentReviewItem implements Function4 {
    public final List reviews;
    public final Map reviewStates;
    public final boolean showReplies;
    public final z1.x_2 replyModifier;
    public final u1.q_2 defaultModifier;
    public final androidx.compose.runtime.MutableState selectedReviewId;
    public final j0.f_2 textStyle;
    public final Function1 onReviewClick;

    /**
     * Fields are stored as given. Every index later passed to invoke must exist in reviews,
     * because invoke reads it with List.get.
     */
    public CommentReviewItem(List list, Map map, boolean z, z1.x_2 focusRequester, u1.q_2 modifier, androidx.compose.runtime.MutableState mutableState, j0.f_2 shape, Function1 function1) {
        this.reviews = list;
        this.reviewStates = map;
        this.showReplies = z;
        this.replyModifier = focusRequester;
        this.defaultModifier = modifier;
        this.selectedReviewId = mutableState;
        this.textStyle = shape;
        this.onReviewClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        u1.q_2 focusModifier;
        e0.c_2 itemScope = (e0.c_2) obj;
        int index = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        int changed = ((Number) obj4).intValue();
        // When neither bit 2 nor bit 4 of changed is set, the composer is asked about itemScope.
        // It records 4 if itemScope differs and 2 if it is the same.
        if ((changed & 6) == 0) {
            changed |= ((androidx.compose.runtime.ComposerImpl) composer).changed(itemScope) ? 4 : 2;
        }
        // Index bits follow the same scheme with 32 and 16. The skip test (changed & 147) != 146
        // allows skipping only when bits 2, 16 and 128 are set and bit 1 is clear. For changed 18
        // it gives 18 != 146, so the item runs.
        if ((changed & 48) == 0) {
            changed |= ((androidx.compose.runtime.ComposerImpl) composer).changed(index) ? 32 : 16;
        }
        // Skip the item when the composer reports there is nothing to redo
        if (!((androidx.compose.runtime.ComposerImpl) composer).shouldExecute((changed & 147) != 146, changed & 1)) {
            ((androidx.compose.runtime.ComposerImpl) composer).skipToGroupEnd();
            return Unit.INSTANCE;
        }
        TraktCommentReview traktCommentReview = (TraktCommentReview) this.reviews.get(index);
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        // This group is closed at the end of invoke. Every remembered-value read below happens
        // inside it in a fixed order, which the composer uses to match slots between passes.
        composerImpl.startReplaceGroup(22884224);
        Long reviewKey = traktCommentReview.getId();
        Map map = this.reviewStates;
        // On the first lookup for an id, a new z1.x_2 is created and stored in the shared map.
        // Later passes for that id get the same instance back, and the map only grows.
        Object requester = map.get(reviewKey);
        if (requester == null) {
            requester = new z1.x_2();
            map.put(reviewKey, requester);
        }
        z1.x_2 focusRequester = (z1.x_2) requester;
        androidx.compose.runtime.State selectedId = this.selectedReviewId;
        Long l = (Long) selectedId.getValue();
        long reviewId = traktCommentReview.getId();
        if (l == null || l.longValue() != reviewId) {
            focusModifier = z1.d_2.d(androidx.compose.ui.Modifier.Companion, focusRequester);
        } else {
            focusModifier = z1.d_2.d(androidx.compose.ui.Modifier.Companion, focusRequester);
        }
        u1.q_2 replyFocusModifier;
        // With showReplies set, a FocusPropertiesBinder of kind 4 over replyModifier is remembered
        // and is recreated only when the composer sees replyModifier change.
        if (this.showReplies) {
            composerImpl.startReplaceGroup(23586590);
            z1.x_2 focusRequester2 = this.replyModifier;
            boolean requesterChanged = composerImpl.changed(focusRequester2);
            Object focusProperties = composerImpl.rememberedValue();
            if (requesterChanged || focusProperties == app.state.ComposerCompanion.Empty) {
                focusProperties = new FocusPropertiesBinder(focusRequester2, 4);
                composerImpl.updateRememberedValue(focusProperties);
            }
            replyFocusModifier = z1.d_2.b(androidx.compose.ui.Modifier.Companion, (Function1) focusProperties);
            composerImpl.endReplaceGroup();
        } else {
            // The empty group has its own key, so each branch keeps a distinct slot layout. This
            // branch uses defaultModifier unchanged.
            composerImpl.startReplaceGroup(23806907);
            composerImpl.endReplaceGroup();
            replyFocusModifier = this.defaultModifier;
        }
        // The reply or default modifier is chained after focusModifier, in that order.
        u1.q_2 combinedModifier = focusModifier.d(replyFocusModifier);
        // The non-short-circuit | makes both changed calls run every pass, since each one records
        // its own value with the composer. The focus callback is rebuilt when the selected-id
        // state or the review differs.
        boolean focusCallbackChanged = composerImpl.changed(selectedId) | composerImpl.changed(traktCommentReview);
        Object focusCallback = composerImpl.rememberedValue();
        if (focusCallbackChanged || focusCallback == app.state.ComposerCompanion.Empty) {
            focusCallback = new EditorCallbackLambda(traktCommentReview, selectedId, 7);
            composerImpl.updateRememberedValue(focusCallback);
        }
        u1.q_2 focusChangedModifier = z1.d_2.i(combinedModifier, (Function1) focusCallback);
        Function1 function1 = this.onReviewClick;
        // In the same way, the click action is rebuilt when onReviewClick or the review changes.
        // CallbackInvoker receives kind 10.
        boolean clickActionChanged = composerImpl.changed(function1) | composerImpl.changed(traktCommentReview);
        Object clickAction = composerImpl.rememberedValue();
        if (clickActionChanged || clickAction == app.state.ComposerCompanion.Empty) {
            clickAction = new CallbackInvoker(function1, traktCommentReview, 10);
            composerImpl.updateRememberedValue(clickAction);
        }
        Function0 function0 = (Function0) clickAction;
        // The card gets the review, textStyle, the click action and the full modifier chain, with
        // 0 as its changed flags.
        CommentsEvent.ReviewCard(traktCommentReview, this.textStyle, function0, focusChangedModifier, composer, 0);
        composerImpl.endReplaceGroup();
        return Unit.INSTANCE;
    }
}
