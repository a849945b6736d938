package app.ui7

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ComposableLambda(
    arity: Int,
    val mode: Int
) : Lambda<Unit>(arity), Function2<Composer, Int, Unit> {
    // Both modes render nothing; the group is skipped unless it has to run.
    override fun invoke(composer: Composer, changed: Int) {
        // Runs the group unless the low two bits of changed equal 2; bit 0 is passed on as the
        // flags argument.
        if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        val SKIPPABLE_MODE_ZERO = ComposableLambda(2, 0)
        val SKIPPABLE_MODE_ONE = ComposableLambda(2, 1)
    }
}
