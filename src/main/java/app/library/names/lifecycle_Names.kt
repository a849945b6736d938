package androidx.lifecycle

// HasDefaultViewModelProviderFactory under the name the library screen checks its owner against (LibraryComponents:
// androidx.lifecycle.j_2; its g() is app.library's defaultViewModelCreationExtras extension).

typealias j_2 = HasDefaultViewModelProviderFactory
