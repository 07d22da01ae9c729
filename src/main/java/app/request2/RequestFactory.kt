package app.request2

fun createEmpty() =
	ApiParameters()

/**
 * Values keep their call order; no arguments gives an empty list.
 */
fun createWithParameters(
	vararg parameters: Any,
) = ApiParameters(
	list = parameters.toList())
