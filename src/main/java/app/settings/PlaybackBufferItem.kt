/*
 * Draws one playback-buffer slider row chosen by caseIndex: 0 edits the minimum buffer, and any
 * other value edits the maximum. Both cases convert bufferConfig.bufferSettings from milliseconds
 * to whole seconds for display, pass minValue and maxValue to SliderRow, and report picks through
 * onValueChange. The maximum row never forwards a value below the current minimum in seconds.
 */
package app.settings


import keyscroll.StringResources
import com.teltavan.tv.R
import com.teltavan.tv.data.local.PlayerSettings
import e1.R
import e1.U
import e1.X
import e1.d
import e1.d0
import e1.f
import e1.o0
import e1.p

/**
 * All fields are read-only and are read on every pass, so each row reflects bufferConfig as it
 * stands when invoke runs.
 */
class PlaybackBufferItem(
    val bufferConfig: PlayerSettings,
    val minValue: Int,
    val maxValue: Int,
    val onValueChange: Function1<Int, Unit>,
    val caseIndex: Int
) : Function3<e0.c_2, e1.p_2, Int, Unit> {
    override fun invoke(scope: e0.c_2, composer: e1.p_2, changed: Int) {
        // Same gate as the other sections: when U returns false, only composerImpl.X() runs.
        val shouldCompose = (changed and 0x11) != 16
        val composerImpl = composer as e1.n0_2
        if (composerImpl.U(changed and 1, shouldCompose)) {
            when (caseIndex) {
                0 -> {
                    val icon = v3.j_2.t()
                    val title = wb.m_2.M(R.string.playback_buffer_min, composer)
                    val subtitle = wb.m_2.M(R.string.playback_buffer_min_sub, composer)
                    val millisPerSecond = 1000
                    // Integer division truncates, so 2500 ms becomes 2 and anything under 1000 ms
                    // becomes 0.
                    val minSeconds = bufferConfig.bufferSettings.minBufferMs / millisPerSecond
                    val valueText = a0.f_2.e(minSeconds, "s")
                    val onChange = onValueChange
                    // The lambda captures only onChange, so only f(onChange) is checked before
                    // rebuilding it.
                    val callbackChanged = composerImpl.f(onChange)
                    var onSecondsChange = composerImpl.R()
                    if (callbackChanged || onSecondsChange == e1.o_2.a) {
                        // The minimum slider forwards its value unchanged; it is not limited by
                        // the current maximum.
                        onSecondsChange = { seconds: Int ->
                            onChange.invoke(seconds)
                        }
                        composerImpl.o0(onSecondsChange)
                    }
                    val onSecondsSelected = onSecondsChange as Function1<Int, Unit>
                    SettingsComponents.SliderRow(
                        icon,
                        title,
                        minSeconds,
                        valueText,
                        5,
                        minValue,
                        maxValue,
                        onSecondsSelected,
                        subtitle,
                        null,
                        false,
                        null,
                        composer,
                        24576,
                        3584
                    )
                }

                else -> {
                    val bufferSettings = bufferConfig.bufferSettings
                    val millisPerSecond = 1000
                    // Both values are truncated to whole seconds, so 15000 ms and 15999 ms compare
                    // as equal below.
                    val minBufferSeconds = bufferSettings.minBufferMs / millisPerSecond
                    val maxBufferSeconds = bufferSettings.maxBufferMs / millisPerSecond
                    val icon = v3.j_2.t()
                    val title = wb.m_2.M(
                        R.string.playback_buffer_max,
                        composer
                    )
                    val subtitle = wb.m_2.M(
                        R.string.playback_buffer_max_sub,
                        composer
                    )
                    val valueText: String
                    // Equal seconds switch the label to the playback_buffer_value_same_as_min
                    // text, with the seconds as its argument. For example, a minimum of 15000 ms
                    // and a maximum of 15000 ms give 15 and 15, while a maximum of 50000 ms
                    // instead gives the plain text 50s.
                    if (maxBufferSeconds == minBufferSeconds) {
                        composerImpl.d0(1347357943)
                        valueText = wb.m_2.N(
                            R.string.playback_buffer_value_same_as_min,
                            arrayOf<Any>(maxBufferSeconds),
                            composer
                        )
                        composerImpl.p(false)
                    } else {
                        // Empty group, so each branch keeps its own d0 and p pair.
                        composerImpl.d0(1347477293)
                        composerImpl.p(false)
                        valueText = "${maxBufferSeconds}s"
                    }
                    val onChange = onValueChange
                    // minBufferSeconds is checked as well, because the lambda captures it; without
                    // this check, the clamp would keep using an old minimum.
                    val callbackChanged =
                        composerImpl.f(onChange) or composerImpl.d(
                            minBufferSeconds
                        )
                    var onSecondsChange = composerImpl.R()
                    if (callbackChanged || onSecondsChange == e1.o_2.a) {
                        // Clamps up to the current minimum. With a minimum of 15, a pick of 10
                        // sends 15, and a pick of 30 sends 30.
                        onSecondsChange = { seconds: Int ->
                            onChange.invoke(seconds.coerceAtLeast(minBufferSeconds))
                        }
                        composerImpl.o0(onSecondsChange)
                    }
                    val onSecondsSelected = onSecondsChange as Function1<Int, Unit>
                    SettingsComponents.SliderRow(
                        icon,
                        title,
                        maxBufferSeconds,
                        valueText,
                        5,
                        minValue,
                        maxValue,
                        onSecondsSelected,
                        subtitle,
                        null,
                        false,
                        null,
                        composer,
                        24576,
                        3584
                    )
                }
            }
        } else {
            composerImpl.X()
        }
    }
}
