package app.audiobook.ui

import app.home.FocusedCatalogSelection

// The catalogue selection handler (CatalogSelectionHandler) reads the selection's payload as its item.
internal val FocusedCatalogSelection.item get() = payload
