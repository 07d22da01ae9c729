/*
 * Yields the key slot of each key-value pair in a flat array, stepping two slots per call.
 */
package persistent;

import internal.Checks;

public final class KeyIterator extends BaseIterator {
    @Override
    public Object next() {
        Checks.check(modCount());

        setIndex(getIndex() + 2);

        return getArray()[getIndex() - 2];
    }
}
