/*
 * Pairs each key slot with the value slot after it as one entry, advancing two slots per call.
 */
package persistent;

import java.util.Map;

import internal.Checks;

public final class EntryIterator extends BaseIterator {
    @Override
    public Map.Entry next() {
        Checks.check(modCount());

        setIndex(getIndex() + 2);

        return new SimpleEntry(getArray()[getIndex() - 2], getArray()[getIndex() - 1]);
    }
}
