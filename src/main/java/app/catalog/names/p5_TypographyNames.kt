package p5

import androidx.compose.material3.Typography

// material3 Typography under the name EpisodeNavContent casts the typography local's value to (p5.h2_2);
// its R8 fields follow Typography's declaration order (n labelMedium: app.catalog's EpisodeNavNames).
typealias h2_2 = Typography
