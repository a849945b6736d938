package imageloading

// Coil's image loader under the name home's row prefetch (app/home AutoPlayController) gives it.
typealias ImageCache = coil3.ImageLoader
