/*
 * Yields the value slot after each key in a flat array, stepping two slots per call.
 */
package persistent;

import internal.Checks;

public final class ValueIterator extends BaseIterator {
    @Override
    public Object next() {
        Checks.check(modCount());

        setIndex(getIndex() + 2);

        return getArray()[getIndex() - 1];
    }
}
