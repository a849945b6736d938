package app.carousel

// Coil's image loader as home's row prefetch names the loader it hands on (app/home PreviewDebounceCollector, IoWorkCollector).
typealias CarouselHost = coil3.ImageLoader
