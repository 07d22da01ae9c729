/*
 * Pairs a width and a height Dimension; UNDEFINED_SIZE leaves both undefined.
 */
package ui.sizing

data class Size(
    val width: Dimension,
    val height: Dimension
) {
    companion object{
        @JvmField
        val UNDEFINED_SIZE = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
