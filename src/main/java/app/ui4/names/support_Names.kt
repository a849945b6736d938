package support

import androidx.compose.runtime.Composer

/** A layout node's key hash set and its follow-up applied in one call, as code in compiled form makes it (app.ui4.AddonScreenBlock). */
object ComposeSupport {
    @JvmStatic
    fun <T> updateKeyHash(keyHash: Int, composer: Composer, setKeyHash: T.(Int) -> Unit, applier: Composer, update: T.() -> Unit) {
        app.state.ComposerKt.set(composer, keyHash, setKeyHash)
        e1.j_2.A(applier, update)
    }
}
