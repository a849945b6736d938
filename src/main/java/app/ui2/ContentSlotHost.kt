package app.ui2

/**
 * Wraps content in a column with the default modifier.
 */
class ContentSlotHost(
    val content: o1.s_2,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = (p2 as Number).toInt()
        val shouldCompose = (changed and 3) != 2
        val composerImpl = composer as androidx.compose.runtime.Composer
        // Changed-bit check as in TwoSlotContent: X skips when U allows it.
        if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
            val columnPolicy = c0.y_2.a(c0.i_2.c, u1.b_2.m, composer, 0)
            val hash = e1.j_2.n(composer)
            val locals = composerImpl.currentCompositionLocalMap
            val materialized = u1.a_2.c(composer, u1.n_2.b)
            val constructor = u2.i_2.b
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            app.state.ComposerKt.set(composer, columnPolicy, u2.i_2.f)
            app.state.ComposerKt.set(composer, locals, u2.i_2.e)
            val setHash = u2.i_2.g
            if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                a0.f_2.t(hash, composerImpl, hash, setHash)
            }
            app.state.ComposerKt.set(composer, materialized, u2.i_2.d)
            // content runs inside the open column node, which the following p(true) closes.
            content.invoke(c0.b0_2.a, composer, 6)
            composerImpl.endNode()
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }
}
