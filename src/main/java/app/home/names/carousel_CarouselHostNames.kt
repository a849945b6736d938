package carousel

// Coil's image loader as home's card placement collector names the loader it hands on (app/home ContinueWatchingCollector).
typealias CarouselHost = coil3.ImageLoader
