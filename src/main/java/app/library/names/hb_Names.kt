package hb

// The library grid's content under its compiled name (LibraryComponents: hb.n0_2(...)).

typealias n0_2 = app.library.LibraryGridContent

// The cloud search bar's restart under its compiled name (LibraryComponents: hb.m1_2(query, changed, onQueryChange)).
typealias m1_2 = app.library.LibrarySearchBarRestart

// The list editor's form under its compiled name (LibraryComponents' listEditorDialog: hb.z1_2(editor, ...)).
typealias z1_2 = app.library.ListEditorContent
