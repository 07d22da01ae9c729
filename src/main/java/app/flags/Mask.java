package app.flags;

import Rb.d_2;

/**
 * Base class for a bit mask.
 */
public abstract class Mask {

    /**
     * Returns the bits of this mask.
     */
    public abstract int bits();

    /**
     * Returns the simple class name of this mask.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    /**
     * A mask with no bits set.
     */
    public static final class EmptyMask extends Mask {
        /**
         * A single shared instance; the private constructor allows no others.
         */
        public static final EmptyMask INSTANCE = new EmptyMask();

        private EmptyMask() {}

        /** Returns 0 — no bits set. */
        @Override
        public int bits() {
            return 0;
        }
    }

    /**
     * A mask whose bits are computed once from the shared flag set.
     */
    public static final class DefinedMask extends Mask {
        public static final DefinedMask INSTANCE = new DefinedMask();

        /**
         * Computed once at class initialization: the bits of d_2.c.b() with those of d_2.c.d() and
         * d_2.c.i() cleared. For example, 0b1111 with 0b0101 cleared gives 0b1010.
         */
        private static final int value =
                d_2.c.b() &
                ~(d_2.c.d() | d_2.c.i());

        private DefinedMask() {}

        /** Returns the precomputed bits. */
        @Override
        public int bits() {
            return value;
        }
    }
}
