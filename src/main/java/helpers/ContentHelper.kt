package helpers

/** The content helper MainActivity takes from the singleton component; nothing reads more of it. */
class ContentHelper
