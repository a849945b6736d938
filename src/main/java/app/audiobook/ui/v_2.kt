/*
 * Draws one row from its constructor values alone and keeps no state of its own. invoke branches
 * on mode, casts track to the matching type and lays out a single Row. The playing flag switches
 * colour and font weight, and decides whether the icon follows the title or takes the place of the
 * number. A track of the wrong type for the mode throws ClassCastException during composition.
 */
package app.audiobook.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.audiobook.AudiobookChapter
import app.music.MusicTrack
import app.ui7.j_2

// Card content for a list row; mode 0 shows an AudiobookChapter, otherwise a MusicTrack.
class TrackCardContent(
    private val mode: Int,
    private val playing: Boolean,
    private val number: Int,
    private val track: Any
) {
    @Composable
    operator fun invoke() {
        // Every mode other than 0, such as 1 or -1, falls through to the MusicTrack layout.
        if (mode == 0) {
            val ch = track as AudiobookChapter
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A fixed 26dp width makes titles start at the same x in every row, whether the
                // number is 9 or 10.
                Text(
                    text = number.toString(),
                    modifier = Modifier.width(26.dp),
                    color = if (playing) Color(0xFFC084FC) else Color.White.copy(alpha = 0.45f),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
                // Weight 1f gives the title whatever width the number and the optional icon leave,
                // so a long title is cut to one ellipsized line instead of pushing the icon out.
                Text(
                    text = ch.title,
                    modifier = Modifier.weight(1f),
                    color = if (playing) Color(0xFFC084FC) else Color.White,
                    fontSize = 13.sp,
                    fontWeight = if (playing) FontWeight.Bold else FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The spacer and icon exist only while playing, so idle rows end right at the
                // title.
                if (playing) {
                    Spacer(modifier = Modifier.width(8.dp))
                    // playing indicator icon
                    Icon(
                        imageVector = j_2.n(),
                        contentDescription = "Playing",
                        modifier = Modifier.size(16.dp),
                        tint = Color(0xFFC084FC)
                    )
                }
            }
        } else {
            val t = track as MusicTrack
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 28dp slot holds either the icon or the number, so the thumbnail stays at the
                // same x whatever the playing state.
                Box(
                    modifier = Modifier.width(28.dp),
                    contentAlignment = Alignment.Center
                ) {
                    if (playing) {
                        // playing indicator icon
                        Icon(
                            imageVector = j_2.n(),
                            contentDescription = "Playing",
                            modifier = Modifier.size(16.dp),
                            tint = Color(0xFFC084FC)
                        )
                    } else {
                        Text(
                            text = number.toString(),
                            color = Color.White.copy(alpha = 0.45f),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))
                // Coil loads the thumbnail asynchronously and crossfades it in. Crop fills the
                // 42dp square, and the clip and the border use the same 8dp shape so their corners
                // match.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(t.thumbnail)
                        .crossfade(true)
                        .build(),
                    contentDescription = t.title,
                    modifier = Modifier
                        .size(42.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .border(0.5.dp, Color.White.copy(alpha = 0.15f), RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(12.dp))
                // Weight 1f lets the title and author column take the width left between the
                // thumbnail and the optional format label.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = t.title,
                        color = if (playing) Color(0xFFC084FC) else Color.White,
                        fontSize = 13.sp,
                        fontWeight = if (playing) FontWeight.Bold else FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // The author line is smaller, lighter and dimmer than the title, and it does
                    // not change with playing.
                    Text(
                        text = t.author,
                        color = Color.White.copy(alpha = 0.55f),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Light,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // The label is skipped both for null and for blank text such as "  ", so no stray
                // spacer appears.
                if (!t.format.isNullOrBlank()) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = t.format,
                        color = Color.White.copy(alpha = 0.45f),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    }
}
