package app.home

import app.state.MutableState

// A remembered flag read as a condition (GuardedAction's kind 1 asks it before its condition).
fun isFlagSet(flag: MutableState<Boolean>): Boolean = flag.value
