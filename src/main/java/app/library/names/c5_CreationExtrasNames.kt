package c5

import androidx.lifecycle.viewmodel.CreationExtras

// The empty creation extras under the name the library screen reads them by (LibraryComponents: c5.a_2.b).

object a_2 {
    @JvmField
    val b: CreationExtras = CreationExtras.Empty
}
