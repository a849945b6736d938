package app.ui.detail2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import com.teltavan.tv.domain.model.TraktCommentReview
import com.teltavan.tv.domain.model.Video

// Content shown by AnimatedContent for the current review.
private fun traktReviewAnimatedContent(
    video: Video,
    firstFocusRequester: FocusRequester,
    secondFocusRequester: FocusRequester,
    enabled: Boolean,
): @Composable AnimatedContentScope.(TraktCommentReview) -> Unit = { currentReview ->
    TraktReviewCard(
        currentReview,
        video,
        firstFocusRequester,
        secondFocusRequester,
        enabled,
    )
}
