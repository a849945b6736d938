package app.ui8

import app.home.LibraryItem
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle

// Home's poster preload (app/home CarouselPosterUpdater) calls the continue-watching card's artwork rules under these
// names and forms; each is the card's own (ContinueWatchingCardKt), so a preloaded image lands under the card's key.

fun buildImageCacheKey(url: String?, width: Int, height: Int, blurred: Boolean): String = imageCacheKey(url, width, height, blurred)

fun ContinueWatchingCardStyle.shouldShowSubtitle(useEpisodeThumbnails: Boolean): Boolean = shouldShowSubtitle(this, useEpisodeThumbnails)

fun LibraryItem.isTitleRedundant(useLandscapePosters: Boolean, showSubtitle: Boolean, isOverlay: Boolean): Boolean =
    isTitleRedundant(this, useLandscapePosters, showSubtitle, isOverlay)
