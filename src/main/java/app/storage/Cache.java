/*
 * Stores byte arrays by string id, with lookup, a presence check, single and bulk removal, and
 * clear.
 */
package app.storage;

import java.util.Set;

import analytics.Result;

public interface Cache {
    boolean contains(String id);

    Result put(String id, byte[] mask);

    Result removeAll(Set ids);

    Result removeKey(String id);

    Result clear();

    Result get(String id);
}
