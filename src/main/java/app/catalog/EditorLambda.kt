/*
 * Packs many two-argument callbacks into one Function2 whose integer kind, fixed at construction,
 * picks a branch of a single when expression in invoke. Kinds 0 through 20 emit text, icon and
 * spacer content for the collections editor and import screens and return Unit. Kinds 21 through
 * 26 cast their arguments, and all of them except 21 build a string from a folder index and an
 * item. Kinds 27, 28 and every other value hand both arguments to helper functions and return
 * their result. Each branch casts without checking, so callers must pass arguments whose runtime
 * types match the chosen kind.
 */
package app.catalog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import app.ui.detail2.TrailerListItem
import app.theme2.AppIcons
import app.theme2.ThemeTokens
import app.theme2.ThemeWrapper
import app.util.log.StringBuilderHelper
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.MetaPreview
import comments.CommentItem
import ints.MaterialIcons
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.plugins.websocket.BuildersKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder

/* Several two-argument lambdas sharing one class; [kind] selects the body to run. */
class EditorLambda(val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Returns Unit for kinds 0 through 21 and the branch value otherwise; kinds 0 through 20 never
     * read p1 or p2, so any values, including null, may be passed for them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> {
                Text(stringResource(R.string.collections_editor_back))
                Unit
            }
            1 -> {
                Text(stringResource(R.string.collections_editor_back))
                Unit
            }
            2 -> {
                Text(stringResource(R.string.collections_editor_save))
                Unit
            }
            3 -> {
                // The content is emitted as icon, extra-small gap, then label, so inside a row the
                // icon leads the text and reordering these calls changes what appears.
                Icon(
                    MaterialIcons.getAddIcon(),
                    contentDescription = stringResource(R.string.cd_add),
                )
                Spacer(Modifier.width(ThemeTokens.spacing.xs))
                Text(stringResource(R.string.collections_editor_add_folder))
                Unit
            }
            4 -> {
                Text(stringResource(R.string.collections_cancel))
                Unit
            }
            5 -> {
                Text(stringResource(R.string.cd_delete))
                Unit
            }
            6 -> {
                // The tint is read from the current composition local, so it follows whichever
                // theme colours are provided above this content.
                Icon(
                    Icons.Filled.Edit,
                    contentDescription = stringResource(R.string.cd_edit),
                    tint = ThemeWrapper.ColorsLocal.current.textSecondary,
                )
                Unit
            }
            7 -> {
                Icon(
                    MaterialIcons.getDeleteIcon(),
                    contentDescription = stringResource(R.string.cd_delete),
                    tint = ThemeWrapper.ColorsLocal.current.textSecondary,
                )
                Unit
            }
            8 -> {
                Text(stringResource(R.string.collections_editor_back))
                Unit
            }
            9 -> {
                // The icon has a null content description, so the label beside it is the only text
                // it contributes for accessibility.
                Icon(AppIcons.getSearchIcon(), contentDescription = null)
                Spacer(Modifier.width(ThemeTokens.spacing.xs))
                Text(stringResource(R.string.collections_editor_tmdb_search))
                Unit
            }
            10 -> {
                Text(stringResource(R.string.collections_editor_back))
                Unit
            }
            11 -> {
                Icon(AppIcons.getSearchIcon(), contentDescription = null)
                Spacer(Modifier.width(ThemeTokens.spacing.xs))
                Text(stringResource(R.string.collections_editor_tmdb_search))
                Unit
            }
            12 -> {
                Text(stringResource(R.string.collections_import))
                Unit
            }
            13 -> {
                Text(stringResource(R.string.collections_load_file))
                Unit
            }
            14 -> {
                Text(stringResource(R.string.collections_confirm_import))
                Unit
            }
            15 -> {
                Text(stringResource(R.string.collections_new))
                Unit
            }
            16 -> {
                Text(stringResource(R.string.collections_cancel))
                Unit
            }
            17 -> {
                Text(stringResource(R.string.collections_delete_confirm))
                Unit
            }
            18 -> {
                Text(stringResource(R.string.collections_cancel))
                Unit
            }
            19 -> {
                Text(stringResource(R.string.collections_paste_clipboard))
                Unit
            }
            20 -> {
                Text(stringResource(R.string.collections_validate))
                Unit
            }
            21 -> {
                // Only checks that both arguments are strings: a non-string or null argument
                // throws ClassCastException, and otherwise the branch does nothing.
                p1 as String
                p2 as String
                Unit
            }
            22 -> {
                val folderIndex = p1 as Int
                val preview = p2 as MetaPreview
                // Passes the folder index, the preview id and "_" to the helper and returns
                // whatever it builds.
                StringBuilderHelper.concat(folderIndex, preview.id, "_")
            }
            23 -> {
                val folderIndex = p1 as Int
                val preview = p2 as MetaPreview
                "${preview.id}|${preview.name}|${folderIndex}"
            }
            24 -> {
                // For id "tt1", name "Alien" and folderIndex 2 this yields "tt1|Alien|2"; the name
                // is inserted verbatim, so a name containing "|" makes the fields ambiguous to
                // split.
                val folderIndex = p1 as Int
                val preview = p2 as MetaPreview
                "${preview.id}|${preview.name}|${folderIndex}"
            }
            25 -> {
                val folderIndex = p1 as Int
                // For first "a", second "b" and folderIndex 3 the result is "a_b_3".
                val comment = p2 as CommentItem
                "${comment.first}_${comment.second}_${folderIndex}"
            }
            26 -> {
                val folderIndex = p1 as Int
                // Uses the preview nested in the trailer item and has the same id|name|index
                // format as kinds 23 and 24.
                val trailerListItem = p2 as TrailerListItem
                "${trailerListItem.preview.id}|${trailerListItem.preview.name}|${folderIndex}"
            }
            27 -> {
                // Casts the arguments to the retry context and request builder and returns the
                // helper's result unchanged.
                HttpRequestRetryConfig.g((p1 as HttpRetryModifyRequestContext), (p2 as HttpRequestBuilder))
            }
            28 -> {
                BuildersKt.o((p1 as URLBuilder), (p2 as URLBuilder))
            }
            else -> {
                // Every kind not matched above, including negative values, lands here, so both
                // arguments must be URLBuilder instances.
                BuildersKt.p((p1 as URLBuilder), (p2 as URLBuilder))
            }
        }
}
