package gb

// The filter bar's option selects under their compiled name (LibraryComponents: gb.l_2(options, kind, onSelect)).
typealias l_2 = app.library.OptionKeySelect

// The cloud search bar's field under its compiled name (LibraryComponents: gb.n_2(fieldFocus, keyboard, ..., 3)).
typealias n_2 = app.library.SearchFieldContent
