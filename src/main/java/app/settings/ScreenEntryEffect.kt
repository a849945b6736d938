/*
 * Requests focus on the navigator when a settings screen is entered. Each call reads loadingState
 * and screenState once and calls requestFocus only if loading is false and the current section
 * equals the constant that variant maps to. Otherwise it does nothing and does not retry. Variants
 * 0 to 6 compare against HomeSection values and the rest against PlaybackSetting values.
 */
package app.settings

import app.focus.FocusHandle
import app.state.ValueHolder
import kotlinx.coroutines.CoroutineScope

/**
 * Requests focus on [navigator] once loading is done and [screenState] shows the
 * section that [variant] selects.
 */
class ScreenEntryEffect(
    val navigator: FocusHandle,
    val loadingState: ValueHolder<Boolean>,
    val screenState: ValueHolder<Any?>,
    val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The holders are read only at the moment of the call, so a later change of either value has
     * no effect until the function is invoked again.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Any variant outside 0 to 12, including a negative one, falls to the else branch and
        // matches PlaybackSetting.P2P.
        when (variant) {
            // A null screenState equals no constant, so no branch requests focus in that case.
            0 -> if (!loadingState.value && screenState.value == HomeSection.HOME_LAYOUT) navigator.requestFocus()
            1 -> if (!loadingState.value && screenState.value == HomeSection.HOME_CONTENT) navigator.requestFocus()
            2 -> if (!loadingState.value && screenState.value == HomeSection.DETAIL_PAGE) navigator.requestFocus()
            3 -> if (!loadingState.value && screenState.value == HomeSection.STREAMS) navigator.requestFocus()
            4 -> if (!loadingState.value && screenState.value == HomeSection.CONTINUE_WATCHING) navigator.requestFocus()
            5 -> if (!loadingState.value && screenState.value == HomeSection.FOCUSED_POSTER) navigator.requestFocus()
            6 -> if (!loadingState.value && screenState.value == HomeSection.POSTER_CARD_STYLE) navigator.requestFocus()
            7 -> if (!loadingState.value && screenState.value == PlaybackSetting.BUFFER_NETWORK) navigator.requestFocus()
            // Variants 8 and 9 both compare against PlaybackSetting.GENERAL and so behave the
            // same.
            8 -> if (!loadingState.value && screenState.value == PlaybackSetting.GENERAL) navigator.requestFocus()
            9 -> if (!loadingState.value && screenState.value == PlaybackSetting.GENERAL) navigator.requestFocus()
            10 -> if (!loadingState.value && screenState.value == PlaybackSetting.STREAM_SELECTION) navigator.requestFocus()
            11 -> if (!loadingState.value && screenState.value == PlaybackSetting.AUDIO_TRAILER) navigator.requestFocus()
            12 -> if (!loadingState.value && screenState.value == PlaybackSetting.SUBTITLES) navigator.requestFocus()
            else -> if (!loadingState.value && screenState.value == PlaybackSetting.P2P) navigator.requestFocus()
        }
    }
}
