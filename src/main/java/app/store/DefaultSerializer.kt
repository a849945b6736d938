package app.store

/** The serializer a settings local starts with before one is provided. */
class DefaultSerializer
