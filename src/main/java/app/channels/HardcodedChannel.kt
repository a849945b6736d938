package app.channels

import androidx.compose.ui.graphics.Color

/**
 * Only excludeKeywords and fallbackLogo have defaults; logo may be null but must be passed.
 */
data class HardcodedChannel(
    val id: String,
    val name: String,
    val shortName: String,
    val category: String,
    val keywords: List<String>,
    val excludeKeywords: List<String> = emptyList(),
    val colors: List<Color>,
    val logo: String?,
    val fallbackLogo: String? = null
)
