package nav

// The navigation controller under the name ItemActionHandler imports it by (nav.NavController).

typealias NavController = androidx.navigation.NavController
