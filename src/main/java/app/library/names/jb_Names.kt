package jb

// The library screen's initial-value closure under its compiled name (LibraryComponents: jb.m_2(kind)).

typealias m_2 = app.library.LibraryInitialValue

// The filter dropdown's size and focus setters (LibraryComponents: jb.u_2(state, kind)).
typealias u_2 = app.library.LibraryStateSetter
