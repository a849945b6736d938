package app.profile.lock

import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.teltavan.tv.domain.model.UserProfile

/** Tile width and the two gaps ProfileListContent chooses between when the row gets tight. */
object GridSpacing {
    val itemWidth: Dp = 100.dp
    val gap: Dp = 16.dp
    val spreadGap: Dp = 8.dp
}

/** A profile's tile: its avatar (picture or coloured initial) and name; it grows while focused. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProfileItem(profile: UserProfile, avatarUrl: String?, focusRequester: FocusRequester, compact: Boolean, onClick: () -> Unit,
    onLongClick: () -> Unit, onDelete: () -> Unit) {
    val interaction = remember { MutableInteractionSource() }
    val focused by interaction.collectIsFocusedAsState()
    val size = if (compact) GridSpacing.itemWidth * 0.8f else GridSpacing.itemWidth
    Column(
        Modifier.width(size).testTag("profile_${profile.id}")
            .focusRequester(focusRequester)
            // The remote's delete key removes the profile; other keys go on to the click handling.
            .onKeyEvent { event ->
                val native = event.nativeKeyEvent
                if (native.action == AndroidKeyEvent.ACTION_DOWN && native.keyCode == AndroidKeyEvent.KEYCODE_DEL) { onDelete(); true } else false
            }
            .combinedClickable(interactionSource = interaction, indication = null, onLongClick = onLongClick, onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val ring = if (focused) Color.White else Color.Transparent
        Box(
            Modifier.size(size).graphicsLayer { GraphicsLayerLambda(if (focused) 1.1f else 1f, 0)(this) }
                .border(3.dp, ring, CircleShape).clip(CircleShape)
                .background(AvatarColors.parse(profile.avatarColorHex))
                .drawWithCache { GraphicsLayerLambda(if (focused) 0.35f else 0.15f, 2)(this) as DrawResult },
            contentAlignment = Alignment.Center,
        ) {
            if (avatarUrl != null) {
                AsyncImage(avatarUrl, profile.name, Modifier.size(size), contentScale = ContentScale.Crop)
            } else {
                Text(profile.name.take(1).uppercase(), color = Color.White, fontSize = 36.sp, fontWeight = FontWeight.Bold)
            }
        }
        Spacer(Modifier.height(10.dp))
        Text(profile.name, color = if (focused) Color.White else Color(0xFFB0B8C4), fontSize = 16.sp, maxLines = 1,
            overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center)
    }
}

/** The tile after the profiles that starts a new one. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AddProfileItem(focusRequester: FocusRequester, compact: Boolean, onClick: () -> Unit, onLongClick: () -> Unit) {
    val interaction = remember { MutableInteractionSource() }
    val focused by interaction.collectIsFocusedAsState()
    val size = if (compact) GridSpacing.itemWidth * 0.8f else GridSpacing.itemWidth
    Column(
        Modifier.width(size).testTag("profile_add").focusRequester(focusRequester)
            .combinedClickable(interactionSource = interaction, indication = null, onLongClick = onLongClick, onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            Modifier.size(size).graphicsLayer { GraphicsLayerLambda(if (focused) 1.1f else 1f, 1)(this) }
                .border(2.dp, if (focused) Color.White else Color(0xFF55606E), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text("+", color = Color.White, fontSize = 40.sp)
        }
        Spacer(Modifier.height(10.dp))
        Text("Add", color = if (focused) Color.White else Color(0xFFB0B8C4), fontSize = 16.sp, maxLines = 1)
    }
}
