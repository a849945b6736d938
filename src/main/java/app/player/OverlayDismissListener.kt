/*
 * Callback that, when the received value's b() is true, updates the focused recommendation index
 * on owner and sets isOpen to false. Both kind branches do the same work, so the result is the
 * same for any kind value.
 */
package app.player

class OverlayDismissListener(
    val index: Int,
    val owner: e1.l1_2,
    val isOpen: e1.l1_2,
    val kind: Int,
) : (z1.f0_2) -> Unit {
    override fun invoke(received: z1.f0_2) {
        val isOpen = (received as z1.g0_2).b()
        if (this.kind != 0) {
            if (isOpen) {
                RecommendationFocusHandler.updateFocusedIndex(owner, index)
                this.isOpen.value = false
            }
        } else {
            if (isOpen) {
                RecommendationFocusHandler.updateFocusedIndex(owner, index)
                this.isOpen.value = false
            }
        }
    }
}
