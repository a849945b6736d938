package b1

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.state.bridge

// material3 CardDefaults.cardColors as the HTTP providers' built-in card (app.ui4.ProviderCardContent) calls it: its container colour packed in a long.

object u_2 {
    @JvmStatic
    fun j(containerColor: Long, composer: Composer, changed: Int): CardColors =
        bridge(composer) { CardDefaults.cardColors(containerColor = Color(containerColor.toULong())) }
}
