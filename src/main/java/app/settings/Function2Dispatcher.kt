/*
 * Packs many small two-argument lambdas into one class, with kind choosing the body. Some branches
 * run preview composables with a composer, some turn list items into string keys or ids, and two
 * only check argument types. Any kind not matched by the when compares two GitHubReleaseDto values
 * by parsed version. Most branches cast an argument they never use, so a wrong argument type still
 * fails with ClassCastException.
 */
package app.settings

import app.home.InProgressItem
import app.home.LibraryItem
import app.home.NextUpItem
import app.playback.showEmptyStreamsMessage
import app.ui8.SettingsScreenActions
import app.update.VersionParser
import com.teltavan.tv.data.remote.dto.GitHubReleaseDto
import com.teltavan.tv.data.remote.supabase.AvatarCatalogItem
import com.teltavan.tv.domain.model.AppTheme
import com.teltavan.tv.domain.model.Collection
import com.teltavan.tv.domain.model.CollectionFolder
import com.teltavan.tv.domain.model.MetaPreview
import tmdb.ContentGroup
import e1.U

internal class Function2Dispatcher(val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The first argument is dropped; only kind is kept.
     */
    constructor(unused: Int, kind: Int) : this(kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as e1.p_2
                p2 as Int
                SettingsActions.ContentPreview(e1.j_2.I(1), composer)
                return Unit
            }
            1 -> {
                val composer = p1 as e1.p_2
                p2 as Int
                SettingsActions.HeaderPreview(e1.j_2.I(1), composer)
                return Unit
            }
            2 -> {
                val composer = p1 as e1.p_2
                p2 as Int
                SettingsActions.ListPreview(e1.j_2.I(1), composer)
                return Unit
            }
            3 -> {
                val composer = p1 as e1.p_2
                p2 as Int
                SettingsActions.FooterPreview(e1.j_2.I(1), composer)
                return Unit
            }
            4 -> {
                p1 as Int
                val appTheme = p2 as AppTheme
                // Returns the enum constant name, not a display label.
                return appTheme.name
            }
            5 -> {
                val composer = p1 as e1.p_2
                p2 as Int
                SettingsAction.ScreenPreview(e1.j_2.I(1), composer)
                return Unit
            }
            6 -> {
                val composer = p1 as e1.p_2
                p2 as Int
                showEmptyStreamsMessage(e1.j_2.I(1), composer)
                return Unit
            }
            7 -> {
                val composer = p1 as e1.p_2
                val int = p2 as Int
                // Only bits 0 and 1 decide here. p2 = 2 gives shouldRun false and X is called. p2
                // = 3 gives true with realChanged 1 and draws the vector from v3.j_2.h() with the
                // string Back.
                val shouldRun = (int and 3) != 2
                val realChanged = int and 1
                if ((composer as e1.n0_2).U(realChanged, shouldRun)) {
                    val vector = v3.j_2.h()
                    b1.h1_2.b(vector, "Back", null, b2.z.e, composer, 3120, 4)
                } else composer.X()
                return Unit
            }
            8 -> {
                p1 as Int
                val contentGroup = p2 as ContentGroup
                // Joins both ids with an underscore: ids 5 and 9 give 5_9.
                return "${contentGroup.first.id}_${contentGroup.second.id}"
            }
            9 -> {
                p1 as Int
                val iD = p2 as MetaPreview
                return iD.id
            }
            10 -> {
                p1 as Int
                val iD2 = p2 as AvatarCatalogItem
                return iD2.id
            }
            11 -> {
                // Kinds 11 and 12 only check the argument types and return Unit.
                p1 as MetaPreview
                p2 as String
                return Unit
            }
            12 -> {
                p1 as Collection
                p2 as CollectionFolder
                return Unit
            }
            13 -> {
                p1 as Int
                val libraryItem = p2 as LibraryItem
                // The key prefix tells the two item types apart. A missing season or episode in
                // progress becomes -1, so contentId a, videoId b, season null and episode 3 give
                // cw_a_b_-1_3. Any other LibraryItem subtype throws NoWhenBranchMatchedException.
                return when (libraryItem) {
                    is InProgressItem -> {
                        val progress = libraryItem.progress
                        "cw_${progress.contentId}_${progress.videoId}_${progress.season ?: -1}_${progress.episode ?: -1}"
                    }
                    is NextUpItem -> {
                        val info = libraryItem.info
                        "nextup_${info.contentId}_${info.videoId}_${info.season}_${info.episode}"
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            14 -> {
                p1 as Int
                val libraryItem = p2 as LibraryItem
                // Same key rule as kind 13, so both kinds yield equal keys for the same item.
                return when (libraryItem) {
                    is InProgressItem -> {
                        val progress = libraryItem.progress
                        "cw_${progress.contentId}_${progress.videoId}_${progress.season ?: -1}_${progress.episode ?: -1}"
                    }
                    is NextUpItem -> {
                        val info = libraryItem.info
                        "nextup_${info.contentId}_${info.videoId}_${info.season}_${info.episode}"
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            15 -> {
                val composer = p1 as e1.p_2
                p2 as Int
                SettingsScreenActions.ScreenContent(e1.j_2.I(1), composer)
                return Unit
            }
        }
        val release1 = p1 as GitHubReleaseDto
        val release2 = p2 as GitHubReleaseDto
        // The version comes from tagName, falling back to name when tagName does not parse.
        var v1 = VersionParser.parseVersion(release1.tagName) ?: VersionParser.parseVersion(release1.name)
        var v2 = VersionParser.parseVersion(release2.tagName) ?: VersionParser.parseVersion(release2.name)
        // Releases with a parsable version sort before those without one.
        return when {
            // The arguments are swapped, so the sort runs in the reverse of compareWith's order.
            v1 != null && v2 != null -> v2.compareWith(v1)
            v1 != null -> -1
            v2 != null -> 1
            else -> 0
        }
    }
}
