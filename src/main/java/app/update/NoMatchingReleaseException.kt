package app.update

/** No release of [channel] carries an installable APK; the check reports "up to date". */
class NoMatchingReleaseException(val channel: UpdateChannel) :
    IllegalStateException("No release with an APK for channel $channel")
