/*
 * Adds a history entry by sending the stored request to the owner's Trakt API, authorized by the
 * given token.
 */
package app.trakt

import com.teltavan.tv.data.remote.dto.trakt.TraktHistoryAddRequestDto

class AddHistoryLambda(
    private val owner: TraktProgressService,
    private val request: TraktHistoryAddRequestDto,
) {
    suspend operator fun invoke(token: String) = owner.traktApi.addHistory(token, request)
}
