package app.ui.detail2
