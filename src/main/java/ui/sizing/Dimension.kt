package ui.sizing

/**
 * Dimension is the representation of height or width
 */
sealed class Dimension {
    object Undefined : Dimension(){
        override fun toString(): String = "Dimension.Undefined"
    }

    /**
     * [Pixels] represents an exact value of height (px) or width (px) in pixel
     */
    class Pixels(@JvmField val px: Int) : Dimension() {
        init {
            // Zero and negative values are rejected at construction, so every Pixels instance
            // holds a positive size.
            require(px > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Pixels && px == other.px
        }

        /**
         * The hash is px itself, matching equals, which compares px only.
         */
        override fun hashCode(): Int = px

        override fun toString(): String = px.toString()
    }
}
