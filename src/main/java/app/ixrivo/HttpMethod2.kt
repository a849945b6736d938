package app.ixrivo

/** The HTTP methods the Ixrivo API is called with. */
enum class HttpMethod2 { GET, POST, DELETE }
