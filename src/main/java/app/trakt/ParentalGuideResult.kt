/*
 * Holds one optional text value for each parental-guide category.
 */
package app.trakt

data class ParentalGuideResult(
    val nudity: String?,
    val violence: String?,
    val profanity: String?,
    val alcohol: String?,
    val frightening: String?
)
