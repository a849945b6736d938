package app.catalog

/** Where the collections import screen takes its JSON from; SectionContent draws one panel per ordinal. */
enum class ImportSource { PASTE, FILE, URL }
