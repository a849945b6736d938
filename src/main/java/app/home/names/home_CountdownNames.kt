package app.home

import androidx.compose.ui.graphics.Color

// The countdown border's three colours (ProgressOverlayFunction), packed as the compiled form holds colours:
// traffic-light red when 1-2 remain, yellow up to 5, green above.
val Color.Companion.urgent: Long get() = Red.value.toLong()
val Color.Companion.soon: Long get() = Yellow.value.toLong()
val Color.Companion.calm: Long get() = Green.value.toLong()
