/*
 * Key-value preference storage with typed puts for long, string, boolean and SessionState values,
 * reads of one key or all keys, removal, and applying a Session; putBooleanIfAbsent takes a
 * default.
 */
package app.storage;

import analytics.Result;
import analytics.Session;
import recordingstate.SessionState;

public interface Preferences {
    void remove(String key);

    Result putLong(String key, long value);

    Result get(String key);

    Result getAll();

    Result putObject(String key, SessionState session);

    Result putString(String key, String value);

    Result apply(Session session);

    Result putBoolean(String key, boolean value);

    Result putBooleanIfAbsent(String key, boolean defaultValue);
}
