package app.ixrivo
