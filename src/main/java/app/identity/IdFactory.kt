/*
 * Both functions wrap the given string unchanged in a StringValue.
 */
package app.identity

object IdFactory {

    fun ofName(name: String) = StringValue(name)

    fun ofValue(name: String) = StringValue(name)
}
