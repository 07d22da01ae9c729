/*
 * Implementations return one string resource id; @get:StringRes lets lint check that it is one.
 */
package app.booking

import androidx.annotation.StringRes

/**
 * What a search dialog looks for; [queryHintResId] is shown in its empty search field.
 */
interface SearchConfiguration {
    @get:StringRes
    val queryHintResId: Int
}
