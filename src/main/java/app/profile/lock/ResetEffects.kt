/*
 * Two suspending effects that restore defaults unless told to keep them: the editor tab returns to
 * Avatar, and a boolean flag returns to false.
 */
package app.profile.lock

import androidx.compose.runtime.MutableState
import editor.ProfileEditorTab
import kotlinx.coroutines.CoroutineScope

class ResetTabEffect(
    private val keepTab: Boolean,
    private val selectedTab: MutableState<ProfileEditorTab>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With keepTab true, the current tab is left as it is.
        if (!keepTab) {
            selectedTab.value = ProfileEditorTab.Avatar
        }
    }
}

class ResetFlagEffect(
    private val keepFlag: Boolean,
    private val flag: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!keepFlag) {
            flag.value = false
        }
    }
}
