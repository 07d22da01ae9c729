/*
 * Static helpers for Map implementations. They give an equality test that compares entry sets, a
 * brace-and-comma string form, and two shared enum constants whose apply returns an entry's key or
 * its value.
 */
package maputil;

import java.util.Map;
import java.util.Set;

import p7.c_2;

public abstract class MapHelpers {
    static boolean equalsImpl(Map map, Object obj) {
        if (map == obj) {
            return true;
        }
        // Any Map counts as equal when its entry set equals this one, so maps of different classes
        // that hold the same pairs compare equal.
        if (obj instanceof Map) {
            Map that = (Map) obj;
            return map.entrySet().equals(that.entrySet());
        }
        return false;
    }

    static c_2 keyFunction() {
        return EntryFunction.KEY;
    }

    static String toStringImpl(Map map) {
        // Output follows the entry set's iteration order. A map holding a=1 then b=2 yields {a=1,
        // b=2}, and an empty map yields {}.
        StringBuilder stringBuilder = TimestampBase.newStringBuilder(map.size()).append('{');
        boolean first = true;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (first)
                first = false;
            else
                stringBuilder.append(", ");
            stringBuilder.append(entry.getKey());
            stringBuilder.append('=');
            stringBuilder.append(entry.getValue());
        }
        return stringBuilder.append('}').toString();
    }

    static c_2 valueFunction() {
        return EntryFunction.VALUE;
    }

    /**
     * Each constant casts its input to Map.Entry, so any other input throws ClassCastException.
     */
    private enum EntryFunction implements c_2 {
        KEY {

            @Override

            public Object apply(Object input) {
                return extractKey((Map.Entry<?, ?>) input);
            }


            public Object extractKey(Map.Entry entry) {
                return entry.getKey();
            }
        },
        VALUE {

            @Override

            public Object apply(Object input) {
                return extractValue((Map.Entry<?, ?>) input);
            }


            public Object extractValue(Map.Entry entry) {
                return entry.getValue();
            }
        };
    }

}
