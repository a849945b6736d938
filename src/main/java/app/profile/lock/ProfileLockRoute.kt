package app.profile.lock

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.state.bridge

/**
 * [ProfileLock] as the navigation code in compiled form calls it (explicit composer and $changed);
 * its callbacks are the Java action classes, whose results are not read.
 */
@Suppress("UNUSED_PARAMETER")
fun ProfileLock(onDone: Function0<*>, mode: LockMode, onBack: Function0<*>?, modifier: Modifier?, composer: Composer, changed: Int) =
    bridge(composer) { ProfileLock({ onDone() }, mode, onBack?.let { back -> { back() } }, modifier) }
