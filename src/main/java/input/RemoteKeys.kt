package input

import app.ui.detail2.isSelectKey as selectKey

/** The remote's keys, under the name the IPTV screens' compiled key references give them. */
object RemoteKeys {
    @JvmStatic
    fun isSelectKey(keyCode: Int): Boolean = selectKey(keyCode)
}
