package imagerequest

// Coil's request builder under the name home's row prefetch (app/home AutoPlayController) gives it.
typealias ImageRequestBuilder = coil3.request.ImageRequest.Builder
