package app.image

/** Coil's request builder under the name the reader's preloading calls (app/manga ReaderSideEffect). */
typealias ImageRequestBuilder = coil3.request.ImageRequest.Builder
