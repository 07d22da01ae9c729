/*
 * Saves DataJob values, lists entries under a folder path, deletes by name and clears.
 */
package app.storage;

import java.util.List;

import analytics.DataJob;
import analytics.Result;

public interface Repository {
    void delete(String name);

    List list(String folderPath);

    void clear();

    Result save(DataJob value);
}
