package q6

// coil3's ImageRequest under the name the stream card calls it by.
typealias g_2 = coil3.request.ImageRequest
