/*
 * Compiles regex strings on demand and keeps up to a fixed number of compiled Patterns, dropping
 * the least recently used one once the limit is passed.
 */
package regex.matching;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class PatternCache {

    private LruMap cache;

    public PatternCache(int capacity) {
        this.cache = new LruMap(capacity);
    }

    public Pattern compiledPattern(String pattern) {
        Pattern result = (Pattern) this.cache.getEntry(pattern);
        if (result == null) {
            result = Pattern.compile(pattern);
            this.cache.putEntry(pattern, result);
        }
        return result;
    }

    private static class LruMap {

        private int maxSize;
        private LinkedHashMap map;

        public LruMap(int n) {
            this.maxSize = n;
            // The access-order flag makes each get move its key to the newest end, so the eldest
            // entry is the one used least recently. With capacity 100, putting a 101st pattern
            // evicts the one left untouched longest.
            this.map = new LinkedHashMap(n * 4 / 3 + 1, 0.75f, true) {

                @Override
                protected boolean removeEldestEntry(Map.Entry entry) {
                    return size() > LruMap.this.maxSize;
                }
            };
        }

        /**
         * This is synchronized even for reads, because a get in an access-ordered map reorders the
         * map.
         */
        public synchronized Object getEntry(Object key) {
            return this.map.get(key);
        }

        public synchronized void putEntry(Object key, Object val) {
            this.map.put(key, val);
        }
    }
}
