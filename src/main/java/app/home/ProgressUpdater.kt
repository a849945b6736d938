/*
 * Passes all seven arguments unchanged to owner.updateFocus, then stores the third as
 * lastFocusedKey, so updateFocus still sees the previous key.
 */
package app.home

class ProgressUpdater(val owner: HomeViewModel) : (Int, Int, String?, Map<*, *>, Map<*, *>, Int, Int) -> Unit {
    override fun invoke(param1: Int, param2: Int, param3: String?, param4: Map<*, *>, param5: Map<*, *>, param6: Int, param7: Int) {
        owner.updateFocus(
            param1,
            param2,
            param3,
            param4,
            param5,
            param6,
            param7
        )
        owner.lastFocusedKey =
            param3
    }
}
