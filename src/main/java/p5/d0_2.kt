package p5

import androidx.tv.material3.DrawerState

/** DrawerState.Saver under its compiled name. */
object d0_2 {
    @JvmField
    val b = DrawerState.Saver
}
