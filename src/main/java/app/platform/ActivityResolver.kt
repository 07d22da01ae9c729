/*
 * Reads the framework's activity records by reflection and returns the first record not marked
 * paused. It returns null when no such record exists or when any reflective step fails.
 */
package app.platform

import android.app.Activity

/**
 * Finds the resumed activity through the framework's ActivityThread, for events that come before
 * the tracker has seen any activity.
 */
object ActivityResolver {
    fun findCurrentActivity(): Activity? = try {
        val activityThreadClass = Class.forName("android.app.ActivityThread")
        val activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null)
        // Private fields are looked up by name and made accessible. A missing field raises
        // NoSuchFieldException, which is a ReflectiveOperationException, so the call returns null.
        val activitiesField = activityThreadClass.getDeclaredField("mActivities").apply { isAccessible = true }
        val records = activitiesField.get(activityThread) as? Map<*, *>
        // When several records are unpaused, the map's iteration order decides which one is
        // returned.
        records?.values?.firstNotNullOfOrNull { record -> record?.let(::resumedActivity) }
    } catch (e: ReflectiveOperationException) {
        null
    } catch (e: RuntimeException) {
        null
    }

    private fun resumedActivity(record: Any): Activity? {
        val recordClass = record.javaClass
        val paused = recordClass.getDeclaredField("paused").apply { isAccessible = true }.getBoolean(record)
        if (paused) return null
        return recordClass.getDeclaredField("activity").apply { isAccessible = true }.get(record) as? Activity
    }
}
