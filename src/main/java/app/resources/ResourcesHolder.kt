/*
 * Wraps an Android Resources instance in a private field and exposes no members.
 */
package app.resources

import android.content.res.Resources

class ResourcesHolder (
    private val resources: Resources
)
