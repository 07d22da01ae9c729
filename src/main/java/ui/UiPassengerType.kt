/*
 * Each passenger type holds a plurals resource id, which callers format with a passenger count.
 */
package ui

import androidx.annotation.PluralsRes
import pl.droidsonroids.quatavel.base.R

/**
 * Passenger types as the price breakdown names them ("2 adults"), each with its plural label.
 */
enum class UiPassengerType(@PluralsRes private val pluralResId: Int) {
    Adult(R.plurals.tax_breakdown_fare_adult),
    Teen(R.plurals.tax_breakdown_fare_teen),
    Child(R.plurals.tax_breakdown_fare_child),
    Infant(R.plurals.tax_breakdown_fare_infant);

    /**
     * The id is exposed through this getter; the annotation lets lint check that callers use it as
     * a plurals resource.
     */
    @PluralsRes
    fun getPluralResId(): Int = pluralResId
}
