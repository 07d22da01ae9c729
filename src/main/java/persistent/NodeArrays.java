/*
 * Builds resized copies of a node's flat Object array: with a key-value pair inserted or removed,
 * with one slot removed, or with a pair swapped for a child node. It also slices a hash into the
 * fragment used to pick a position. Each helper allocates a fresh array of the new length and
 * returns it.
 */
package persistent;

public abstract class NodeArrays {
    public static final Object[] insertPair(Object[] array, int index, Object key, Object value) {
        return insertPairImpl(array, index, key, value);
    }

    public static final Object[] removePair(Object[] array, int index) {
        return removePairImpl(array, index);
    }

    public static final Object[] removeSingle(Object[] array, int index) {
        return removeSingleImpl(array, index);
    }

    public static final Object[] replacePairWithNode(Object[] array, int index, int nodeIndex, Node node) {
        return replacePairWithNodeImpl(array, index, nodeIndex, node);
    }

    // Five bits of the hash, starting at the given shift.
    public static final int hashFragment(int hash, int shift) {
        // The mask keeps the result in 0..31 even for negative hashes. For example, hash 100 with
        // shift 5 gives 100 >> 5 = 3, and 3 & 31 = 3.
        return (hash >> shift) & 31;
    }

    private static final Object[] insertPairImpl(Object[] array, int index, Object key, Object value) {
        // Two extra slots hold the new pair at index and index + 1. Inserting at 2 into a 6-slot
        // array gives 8 slots, with the key at 2 and the value at 3.
        Object[] newArray = new Object[array.length + 2];
        Ga.n_2.r(array, newArray, 0, 0, index, 6, null);
        Ga.n_2.n(array, newArray, index + 2, index, array.length);
        newArray[index] = key;
        newArray[index + 1] = value;
        return newArray;
    }

    private static final Object[] removePairImpl(Object[] array, int index) {
        Object[] newArray = new Object[array.length - 2];
        Ga.n_2.r(array, newArray, 0, 0, index, 6, null);
        Ga.n_2.n(array, newArray, index, index + 2, array.length);
        return newArray;
    }

    private static final Object[] removeSingleImpl(Object[] array, int index) {
        Object[] newArray = new Object[array.length - 1];
        Ga.n_2.r(array, newArray, 0, 0, index, 6, null);
        Ga.n_2.n(array, newArray, index, index + 1, array.length);
        return newArray;
    }

    // Drops the pair at index and puts the node into the slot just before nodeIndex.
    private static final Object[] replacePairWithNodeImpl(Object[] array, int index, int nodeIndex, Node node) {
        // Two pair slots become one node slot, so the result is one shorter. A 7-slot array with
        // index 1 and nodeIndex 5 yields 6 slots with the node at slot 3.
        Object[] newArray = new Object[array.length - 1];
        Ga.n_2.r(array, newArray, 0, 0, index, 6, null);
        Ga.n_2.n(array, newArray, index, index + 2, nodeIndex);
        newArray[nodeIndex - 2] = node;
        Ga.n_2.n(array, newArray, nodeIndex - 1, nodeIndex, array.length);
        return newArray;
    }
}
