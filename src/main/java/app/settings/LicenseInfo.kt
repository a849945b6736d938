package app.settings

/** Where an attribution's logo comes from: a URL (Url2), a drawable (DrawableResource) or a raw resource (RawResource); the Java ones name it MarkAndSkipDecision. */
interface MarkAndSkipDecision

typealias LicenseInfo = MarkAndSkipDecision
