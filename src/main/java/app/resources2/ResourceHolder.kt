/*
 * Keeps an Android Resources instance in a private property.
 */
package app.resources2

import android.content.res.Resources

internal class ResourceHolder(private val resources: Resources)
