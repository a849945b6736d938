package platform

import androidx.compose.ui.platform.SoftwareKeyboardController

/** The keyboard that app.library's KeyPressHandler closes on a confirm key (SectionContent hands it in). */
typealias ConfirmCallback = SoftwareKeyboardController
