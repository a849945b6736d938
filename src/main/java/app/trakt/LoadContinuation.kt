package app.trakt
