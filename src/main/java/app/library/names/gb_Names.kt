package gb

// The filter bar's option selects under their compiled name (LibraryComponents: gb.l_2(options, kind, onSelect)).
typealias l_2 = app.library.OptionKeySelect
