/*
 * Builds Koin ParametersHolder instances, empty or from vararg values in order.
 */
package app.request2

import org.koin.core.parameter.ParametersHolder

fun createEmpty() =
	ParametersHolder()

fun createWithParameters(
	vararg parameters: Any,
) = ParametersHolder(
	parameters.toMutableList())
