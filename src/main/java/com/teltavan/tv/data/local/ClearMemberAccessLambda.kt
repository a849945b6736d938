/*
 * Suspending action that passes a SettingsWriteLambda to AppHelpers.executeTask, then calls
 * ButtonClickHandler.clearMemberAccess and empties the member_access folder. It returns the
 * access, or MemberAccess.none if its tier is null.
 */
package com.teltavan.tv.data.local

import app.home.AppHelpers
import com.teltavan.tv.domain.model.MemberAccess
import java.io.File
import kotlinx.coroutines.CoroutineScope

class ClearMemberAccessLambda(
    private val lookup: ButtonClickHandler,
    private val key: String,
    private val access: MemberAccess
) : suspend (CoroutineScope) -> MemberAccess {
    override suspend fun invoke(scope: CoroutineScope): MemberAccess {
        AppHelpers.executeTask(lookup.dispatcher, SettingsWriteLambda(4, lookup, key, access))
        ButtonClickHandler.clearMemberAccess(lookup, key, access)
        val filesDir = lookup.context.filesDir
        val files = File(filesDir, "member_access").listFiles()
        // listFiles is null when the folder is missing, so nothing is deleted then.
        files?.forEach { it.delete() }
        return if (access.tier == null) MemberAccess.none else access
    }
}
