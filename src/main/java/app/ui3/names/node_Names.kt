package node

/** ContentDrawScope under the name app.ui3.StateSetterCallback's scrim imports it by. */
typealias ContentDrawScope = androidx.compose.ui.graphics.drawscope.ContentDrawScope
