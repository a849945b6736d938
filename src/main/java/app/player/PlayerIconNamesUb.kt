package ub

// The R8 object whose button colours app/settings' tracking page reads (ub.p_2.v in app/settings/names/TrackingPageNames.kt).
object p_2
