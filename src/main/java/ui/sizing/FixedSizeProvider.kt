/*
 * Always resolves to the Size given at construction; equality and hashing follow that size.
 */
package ui.sizing

class FixedSizeProvider(
    private val size: Size
) : SizeProvider {
    override suspend fun resolve(): Size {
        return size
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FixedSizeProvider && size == other.size
    }

    override fun hashCode(): Int = size.hashCode()
}
