/*
 * Click callback that stores the chosen avatar's url in shared Compose state, so readers of that
 * state see the new selection.
 */
package com.teltavan.tv.ui.screens.profile

import androidx.compose.runtime.MutableState
import com.teltavan.tv.data.profile.AvatarCatalog

private class AvatarSelectAction(
    private val avatar: AvatarCatalog.Avatar,
    private val selectedUrl: MutableState<String>
) : () -> Unit {
    override fun invoke() { selectedUrl.value = avatar.url }
}
