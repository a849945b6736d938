package h0

import androidx.compose.foundation.interaction.MutableInteractionSource

// MutableInteractionSource under the name app.ui4's AddonBaseUrlAction takes one by.

typealias c_2 = MutableInteractionSource
