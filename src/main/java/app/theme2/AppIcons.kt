package app.theme2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.AvTimer
import androidx.compose.material.icons.filled.BrokenImage
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Extension
import androidx.compose.material.icons.filled.FormatSize
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.NetworkCheck
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.RemoveCircleOutline
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.filled.VerticalAlignBottom
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.ui.graphics.vector.ImageVector

/** The app's icons (material icons), by the role the screens ask for. */
object AppIcons {
    /** Icons the screens build on first use and keep here. */
    @JvmField var micIcon: ImageVector? = null
    @JvmField var cachedFastForward: ImageVector? = null
    @JvmField var pauseCircleIcon: ImageVector? = null

    @JvmField val Discover: ImageVector = Icons.Filled.Explore

    @JvmStatic fun arrowBack() = Icons.AutoMirrored.Filled.ArrowBack
    @JvmStatic fun backIcon() = Icons.AutoMirrored.Filled.ArrowBack
    @JvmStatic fun arrowUp() = Icons.Filled.ArrowUpward
    @JvmStatic fun moveUpIcon() = Icons.Filled.ArrowUpward
    @JvmStatic fun trailingIcon() = Icons.AutoMirrored.Filled.KeyboardArrowRight
    @JvmStatic fun previousIcon() = Icons.Filled.SkipPrevious
    @JvmStatic fun stop() = Icons.Filled.Stop
    @JvmStatic fun bookmarkOutline() = Icons.Outlined.BookmarkBorder
    /** Provider and collection cards. */
    @JvmStatic fun cardIcon() = Icons.Filled.Extension
    @JvmStatic fun portalIcon() = Icons.Filled.LiveTv
    @JvmStatic fun home() = Icons.Filled.Home
    @JvmStatic fun settings() = Icons.Filled.Settings
    @JvmStatic fun search() = Icons.Filled.Search
    @JvmStatic fun searchIcon() = Icons.Filled.Search
    @JvmStatic fun getSearchIcon() = Icons.Filled.Search
    @JvmStatic fun clear() = Icons.Filled.Clear
    @JvmStatic fun close() = Icons.Filled.Close
    @JvmStatic fun closeIcon() = Icons.Filled.Close
    @JvmStatic fun delete() = Icons.Filled.Delete
    @JvmStatic fun removeIcon() = Icons.Filled.RemoveCircleOutline
    @JvmStatic fun minus() = Icons.Filled.Remove
    @JvmStatic fun decreaseIcon() = Icons.Filled.Remove
    /** Drawn where an item's own image is missing. */
    @JvmStatic fun fallbackIcon() = Icons.Filled.BrokenImage
    @JvmStatic fun latencyIcon() = Icons.Filled.NetworkCheck
    @JvmStatic fun timerIcon() = Icons.Filled.Timer
    @JvmStatic fun getDelayIcon() = Icons.Filled.AvTimer
    @JvmStatic fun playbackClockIcon() = Icons.Filled.Schedule
    @JvmStatic fun playbackLoadingIcon() = Icons.Filled.HourglassEmpty
    @JvmStatic fun getFormatSize() = Icons.Filled.FormatSize
    @JvmStatic fun getVerticalAlignBottom() = Icons.Filled.VerticalAlignBottom
}
