package app.image

// Coil's image loader under the name home's poster preload gives it (app/home CardLayoutLambda).
typealias ImageLoader = coil3.ImageLoader
