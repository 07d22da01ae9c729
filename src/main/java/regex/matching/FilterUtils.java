/*
 * Holds two static tests against the string "001": one checks a registered list, and one checks a
 * single value.
 */
package regex.matching;

import java.util.List;

import data.ListRegistry;

public abstract class FilterUtils {

    public static boolean isUnmarkedEntry(int index) {
        List group = (List) ListRegistry.lists().get(index);
        return group != null && !group.contains("001");
    }

    /**
     * A null value throws NullPointerException.
     */
    public static boolean isNotMarker(String value) {
        return !value.equals("001");
    }
}
