/*
 * Layer callback that reads valueProvider.d() afresh on each call and passes it to E when mode is
 * 0, otherwise to q.
 */
package app.profile.lock

import app.lambda.t0_2
import animation.c_2

class GraphicsLayerUpdater(
    val valueProvider: c_2<Float, *>,
    val mode: Int,
) : (t0_2) -> Unit {

    override fun invoke(graphicsLayer: t0_2) {
        when (mode) {
            0 -> graphicsLayer.E(valueProvider.d())
            else -> graphicsLayer.q(valueProvider.d())
        }
    }

}
