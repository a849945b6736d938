package b2

import androidx.compose.ui.graphics.Color

// Color's companion colours packed in longs (app.ui4.ProviderCardContent's card: l, Transparent; the anime batch
// chip's focused border: e, White), and Color(argb) packed the same way.

object z {
    @JvmField val e: Long = Color.White.value.toLong()
    @JvmField val l: Long = Color.Transparent.value.toLong()
}

object g0_2 {
    @JvmStatic
    fun e(argb: Long): Long = Color(argb).value.toLong()
}
