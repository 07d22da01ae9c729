/*
 * Extension on KoinContextHolder that returns the next value from ValueSource.shared as a string.
 */
package app.format

import source.ValueSource

fun KoinContextHolder.describe(): String {
    return ValueSource.shared.next().toString()
}
