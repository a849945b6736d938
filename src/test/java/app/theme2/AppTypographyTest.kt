package app.theme2

import android.app.Application
import com.teltavan.tv.domain.model.AppFont
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The stored font choice decides the family the app's text styles draw with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppTypographyTest {
    @Test
    fun eachFontChoiceGivesItsOwnFamily() {
        val families = AppFont.entries.map { AppTypography.familyFor(it) }
        assertEquals(AppFont.entries.size, families.toSet().size)
    }

    @Test
    fun chosenFamilyReachesTheTokensScreensRead() {
        val dmSans = AppTypography.familyFor(AppFont.DM_SANS)
        val tokens = AppTypography.toAppTypography(AppTypography.createTextStyles(dmSans))
        assertEquals(dmSans, tokens.body.fontFamily)
        assertEquals(dmSans, tokens.cardTitle.fontFamily)
        // The default tokens stay on Inter whatever is chosen.
        assertNotEquals(dmSans, AppTypography.typography.body.fontFamily)
        assertEquals(AppTypography.familyFor(AppFont.INTER), AppTypography.typography.body.fontFamily)
    }
}
