package app.menu

/**
 * A click handler that takes nothing and returns nothing, as the menu's rows call it.
 */
typealias Action = () -> Unit
