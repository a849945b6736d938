package com.teltavan.tv.data.local

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.teltavan.tv.domain.model.LibrarySourceMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgressDaoTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val profile = MutableStateFlow(1)

    @Test
    fun librarySourceModeSurvivesANewStoreInstance() = runBlocking {
        val firstScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val first = ProgressDao(DataStoreHolder(context, firstScope), profile)
        assertEquals(LibrarySourceMode.LOCAL, first.sourceMode.first())
        first.setLibrarySourceMode(LibrarySourceMode.TRAKT)
        // Closing the first holder's stores releases the file, as a process restart would.
        firstScope.coroutineContext[kotlinx.coroutines.Job]!!.cancelAndJoin()

        val second = ProgressDao(DataStoreHolder(context), profile)
        assertEquals(LibrarySourceMode.TRAKT, second.sourceMode.first())
    }
}
