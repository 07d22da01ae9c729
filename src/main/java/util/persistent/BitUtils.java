/*
 * Index arithmetic over 32-slot blocks, plus a shared empty node.
 */
package util.persistent;

import app.collections.BuildableList;

public abstract class BitUtils {

    /**
     * Takes five bits at offset depth. For example, x=100 with depth=5 gives 3.
     */
    public static final int indexInBlock(int x, int depth) {
        return (x >> depth) & 31;
    }

    public static final BuildableList emptyNode() {
        return EmptyVectorHolder.Companion.getEmpty();
    }

    /**
     * Rounds size-1 down to a multiple of 32. Size 70 gives 64, and size 0 gives -32.
     */
    public static final int tailOffset(int size) {
        return (size - 1) & ~31;
    }
}
