package app.ui.detail2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dialog.TvDialog
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.TraktCommentReview
import com.teltavan.tv.domain.model.Video

/**
 * One Trakt comment opened from the title page: its writer, their rating and the comment's likes,
 * and the whole text at [textScale] percent; Previous and Next step through the comments listed
 * ([hasPrevious]/[hasNext]), [episode] names the episode it is on.
 */
@Composable
fun CommentDetailDialog(
    comment: TraktCommentReview?,
    episode: Video?,
    hasPrevious: Boolean,
    hasNext: Boolean,
    isLoadingMore: Boolean,
    textScale: Int,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onDismiss: () -> Unit,
) {
    if (comment == null) return
    TvDialog(onDismiss, comment.authorDisplayName.ifBlank { comment.authorUsername.orEmpty() }, 640.dp, false) {
        val badges = listOfNotNull(
            episode?.let { "S${it.season}E${it.episode}" },
            comment.rating?.let { stringResource(R.string.detail_comments_badge_rating, it.toString()) },
            stringResource(R.string.detail_comments_badge_review).takeIf { comment.review },
            stringResource(R.string.detail_comments_likes, comment.likes.toString()),
        )
        Text(badges.joinToString("  ·  "), color = Color.White.copy(alpha = 0.7f))
        Text(comment.comment, color = Color.White, fontSize = (16 * textScale / 100).sp, maxLines = 14)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            if (hasPrevious) Button(onClick = onPrevious) { Text("‹", color = Color.White) }
            Button(onClick = onDismiss) { Text(stringResource(R.string.action_close), color = Color.White) }
            if (hasNext || isLoadingMore) Button(onClick = onNext, enabled = !isLoadingMore) { Text("›", color = Color.White) }
        }
    }
}
