package app.cloud.progress

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A cloud file resumes from one second in up to 90 % watched, or at any point when its length is unknown. */
class CloudLibraryFileProgressTest {
    @Test
    fun resumesBetweenOneSecondAndNinetyPercent() {
        assertFalse(CloudLibraryFileProgress(999, 10_000, false, 0).isResumable)
        assertTrue(CloudLibraryFileProgress(8_999, 10_000, false, 0).isResumable)
        assertFalse(CloudLibraryFileProgress(9_000, 10_000, false, 0).isResumable)
        assertTrue(CloudLibraryFileProgress(500_000, 0, false, 0).isResumable)
    }

    @Test
    fun completedFilesStartOver() {
        val done = CloudLibraryFileProgress(5_000, 10_000, true, 0)
        assertFalse(done.isResumable)
        assertEquals(0L, done.resumePositionMs)
        assertEquals(0L, CloudLibraryFileProgress(-3, 10_000, false, 0).resumePositionMs)
    }
}
