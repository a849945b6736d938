package p5

import androidx.compose.material3.Typography

// material3 Typography under the name EpisodeNavContent casts the typography local's value to (p5.h2_2).
typealias h2_2 = Typography
