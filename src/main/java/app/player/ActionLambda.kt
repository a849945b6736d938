package app.player

/**
 * Two-argument callback: kind 0 forwards a (url, title) selection to the view model,
 * kind 1 renders the themed panel again.
 */
class ActionLambda private constructor(private val kind: Int, private val owner: PlayerViewModel) : (Any?, Any?) -> Unit {
        /**
         * This constructor gives kind 0. The two-argument one gives kind 1.
         */
        constructor(owner: PlayerViewModel) : this(0, owner)
        constructor(owner: PlayerViewModel, kind0: Int) : this(1, owner)


    /**
     * Wrongly typed arguments throw ClassCastException from the casts.
     */
    override fun invoke(first: Any?, second: Any?) { when (kind) {
        0 -> { val url = first as String; val title = second as String; owner.onEvent(OnSwitchLiveChannel(url, title)) }
        else -> { val composer = first as e1.p_2; second as Int; PlayerComponents.ThemedPanel(owner, composer, e1.j_2.I(9)) }
    } }
}
