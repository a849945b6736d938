package resources

// The string resources (keyscroll.StringResources) under the name the add-on screen's rows import.
typealias Strings = keyscroll.StringResources
