package app.animation

import androidx.compose.foundation.gestures.BringIntoViewSpec

// The rows' bring-into-view spec under the name home's list content (HomeLazyColumnContent) takes.
typealias c_2 = BringIntoViewSpec
