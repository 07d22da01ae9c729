package app.common

/** A handler that takes nothing, e.g. a click. */
typealias Action = () -> Unit

/** A handler that takes one value. */
typealias Callback1<T> = (T) -> Unit
