package app.profile.lock

import android.view.KeyEvent

/** The remote's select keys, which pick the focused profile. */
fun isProfileSelectKey(keyCode: Int): Boolean =
    keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
        keyCode == KeyEvent.KEYCODE_ENTER ||
        keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
