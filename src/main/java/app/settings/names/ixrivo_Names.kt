package ixrivo

typealias ConnectionState = app.ixrivo.ConnectionState
