package j3

import androidx.compose.ui.text.font.FontWeight

// FontWeight's companion under R8's name (app.ui4.ProviderCardContent's title weight).

object t_2 {
    @JvmField val k = FontWeight.SemiBold
}
