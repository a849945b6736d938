package com.dokar.quickjs.binding

// The filter bar's key selects (LibraryComponents: a_2(kind, onSelect) over a (String) -> Unit): the key handed on.
fun a_2(kind: Int, callback: (String) -> Unit): (Any?) -> Any? = a_2(kind, fun(value: Any?): Any? = callback(value as String))
