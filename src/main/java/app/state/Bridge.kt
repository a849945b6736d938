package app.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Calls a composable with the composer that code in compiled form holds (a composable lambda is a (Composer, Int) -> T). */
@Suppress("UNCHECKED_CAST")
fun <T> bridge(composer: Composer, block: @Composable () -> T): T = (block as (Composer, Int) -> T)(composer, 0)
