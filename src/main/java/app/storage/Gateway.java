/*
 * Opens a resource by name, optionally from a given Checkpoint.
 */
package app.storage;

import analytics.Checkpoint;
import analytics.Result;

public interface Gateway {
    Result open(Checkpoint checkpoint, String name);

    Result openByName(String name);
}
