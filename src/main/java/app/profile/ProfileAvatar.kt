package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.profile.lock.AvatarColors
import coil3.compose.AsyncImage

/** A profile's round avatar: its picture, else its initial on its colour; [ringed] draws a white ring. */
@Composable
fun ProfileAvatar(name: String, colorHex: String, modifier: Modifier, size: Dp, avatarUrl: String?, ringed: Boolean) {
    Box(
        modifier.size(size).clip(CircleShape).background(AvatarColors.parse(colorHex))
            .border(if (ringed) 2.dp else 0.dp, if (ringed) Color.White else Color.Transparent, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        if (!avatarUrl.isNullOrEmpty()) {
            AsyncImage(avatarUrl, name, Modifier.size(size), contentScale = ContentScale.Crop)
        } else {
            Text(name.take(1).uppercase(), color = Color.White, fontSize = (size.value * 0.45f).sp, fontWeight = FontWeight.Bold)
        }
    }
}
