package manga

import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import app.manga.MangaDetailsScreen
import app.manga.MangaDetailsViewModel
import app.manga.MangaHomeScreen
import app.manga.MangaHomeViewModel
import app.state.bridge

/**
 * The manga screens as the navigation graph's code in compiled form calls them (explicit composer
 * and $changed); a null view model means the one of the current back stack entry.
 */
object CompanyListHelper {
    /** Manga home: onOpen takes a title id, onRead (mangaId, chapterId, chapterIndex, pageIndex). */
    @JvmStatic
    fun CompanyList(
        onOpen: (Any?) -> Unit,
        onRead: (Any?, Any?, Any?, Any?) -> Unit,
        viewModel: MangaHomeViewModel?,
        composer: Composer,
        changed: Int,
    ) = bridge(composer) {
        MangaHomeScreen({ onOpen(it) }, { m, c, i, p -> onRead(m, c, i, p) }, viewModel ?: hiltViewModel())
    }

    /** A title's detail with its chapters; onRead as for [CompanyList]. */
    @JvmStatic
    fun CompanyOverview(
        onBack: () -> Unit,
        onRead: (Any?, Any?, Any?, Any?) -> Unit,
        viewModel: MangaDetailsViewModel?,
        composer: Composer,
        changed: Int,
    ) = bridge(composer) {
        MangaDetailsScreen(onBack, { m, c, i, p -> onRead(m, c, i, p) }, viewModel ?: hiltViewModel())
    }
}
