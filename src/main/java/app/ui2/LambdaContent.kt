package app.ui2

/**
 * One callable for several content shapes. kind selects how leaf and structure are cast, so a
 * mismatched pair fails with ClassCastException.
 */
class LambdaContent(val leaf: Any?, val structure: Any?, val kind: Int) : (Any?, Any?) -> Any {

    /**
     * Stores scope in leaf and block in structure under kind 2.
     */
    constructor(block: (Any?, Any?, Any?) -> Any?, scope: c1.w_2) : this(scope, block, 2)

    override fun invoke(obj: Any?, state: Any?): Any = when (kind) {
        1 -> {
            val composer = obj as androidx.compose.runtime.Composer
            val changed = (state as Number).toInt()
            // Low bits 2 mean nothing changed, so U may let the composer skip the body.
            val shouldRun = (changed and 3) != 2
            val composerImpl = composer as androidx.compose.runtime.Composer
            if (composerImpl.shouldExecute(shouldRun, changed and 1)) {
                (leaf as o1.s_2).invoke(structure as ArrayList<*>, composer, 0)
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }
        2 -> {
            val composer = obj as androidx.compose.runtime.Composer
            val changed = (state as Number).toInt()
            val shouldRun = (changed and 3) != 2
            val composerImpl = composer as androidx.compose.runtime.Composer
            if (composerImpl.shouldExecute(shouldRun, changed and 1)) {
                val block = structure as (Any?, Any?, Any?) -> Any?
                block.invoke(leaf as c1.w_2, composer, 6)
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }
        3 -> {
            val scope = obj as f0.u_2
            val index = (state as Number).toInt()
            // The span is unwrapped and placed in a new f0.c_2. index must be within the list, or
            // get throws IndexOutOfBoundsException.
            val span = ((leaf as io.ktor.http.cio.b_2).invoke(scope, (structure as List<*>)[index]) as f0.c_2).a
            f0.c_2(span)
        }
        4 -> {
            val scope = obj as f0.u_2
            val index = (state as Number).toInt()
            val span = ((leaf as io.ktor.http.cio.b_2).invoke(scope, (structure as List<*>)[index]) as f0.c_2).a
            f0.c_2(span)
        }
        0 -> run {
            val composer = obj as androidx.compose.runtime.Composer
            val changed = (state as Number).toInt()
            val shouldRun = (changed and 3) != 2
            val composerImpl = composer as androidx.compose.runtime.Composer
            if (composerImpl.shouldExecute(shouldRun, changed and 1)) {
                // Kind 0 emits a row with a minimum size of ItemMetrics.minWidth by minHeight,
                // padded by leaf.
                val minWidth = ItemMetrics.minWidth
                val minHeight = ItemMetrics.minHeight
                val modifier = c0.b_2.s(
                    androidx.compose.foundation.layout.b_2.a(androidx.compose.ui.Modifier, minWidth, minHeight),
                    leaf as c0.n1_2,
                )
                val arrangement = c0.i_2.e
                val content = structure as (Any?, Any?, Any?) -> Any?
                val rowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(arrangement, androidx.compose.ui.Alignment.CenterVertically, composer, 54)
                val keyHash = e1.j_2.n(composer)
                val locals = composerImpl.currentCompositionLocalMap
                val materialized = ui.ModifierFactory.materialize(composer, modifier)
                val factory = node.NodeSetters.factory
                // Emit the row node: create it while inserting, otherwise reuse it.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                app.state.ComposerKt.set(composer, rowPolicy, node.NodeSetters.setMeasurePolicy)
                app.state.ComposerKt.set(composer, locals, node.NodeSetters.setLocalMap)
                val setKeyHash = node.NodeSetters.setKeyHash
                // The key hash is written only when inserting or when the stored value differs.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    a0.f_2.t(keyHash, composerImpl, keyHash, setKeyHash)
                }
                app.state.ComposerKt.set(composer, materialized, node.NodeSetters.setModifier)
                content.invoke(c0.a2_2.a, composer, 6)
                composerImpl.endNode()
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }
        else -> run {
            val scope = obj as f0.u_2
            val index = (state as Number).toInt()
            val span = ((leaf as kb.b_2).invoke(scope, (structure as List<*>)[index]) as f0.c_2).a
            f0.c_2(span)
        }
    }
}
