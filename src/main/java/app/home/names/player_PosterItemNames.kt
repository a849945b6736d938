package app.player

// CarouselActions' kind 1 hands the post-play overlay's recommendation (PostPlayOverlay) to its
// click callbacks under this name.
typealias PosterItem = PostPlayRecommendation
