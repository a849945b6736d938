package app.discover

// The one line of DiscoverUiKt's imports that can't stand yet: MiscHelpers (R8's outlined library
// steps, out of the build); its formatPrefix calls are served in DiscoverRouteNames.

/*
import app.util3.MiscHelpers
*/
