/*
 * A CommentsEvent carrying one listKey; equal keys make equal events.
 */
package app.ui.detail2

data class OnPickerMembershipToggled(
    val listKey: String
) : CommentsEvent()
