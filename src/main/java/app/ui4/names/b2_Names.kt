package b2

import androidx.compose.ui.graphics.Color

// Color's companion colours packed in longs (app.ui4.ProviderCardContent's card: l, Transparent).

object z {
    @JvmField val l: Long = Color.Transparent.value.toLong()
}
