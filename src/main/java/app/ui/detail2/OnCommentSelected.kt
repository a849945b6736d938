/*
 * Comments event that carries the review the user picked.
 */
package app.ui.detail2

import com.teltavan.tv.domain.model.TraktCommentReview

data class OnCommentSelected(
    val review: TraktCommentReview
) : CommentsEvent()
