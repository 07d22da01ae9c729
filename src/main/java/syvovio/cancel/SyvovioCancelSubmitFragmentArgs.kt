/*
 * Turns a Bundle into a typed holder for the totalPriceItem navigation argument. The key must be
 * present, TotalPriceItem must be Parcelable or Serializable, and the stored value must be
 * non-null. Otherwise fromBundle throws IllegalArgumentException, or UnsupportedOperationException
 * for an unsupported type. All three checks run before the holder is built.
 */
package syvovio.cancel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import pl.droidsonroids.quatavel.domain.booking.model.details.TotalPriceItem
import java.io.Serializable

data class SyvovioCancelSubmitFragmentArgs(
    val totalPriceItem: TotalPriceItem,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SyvovioCancelSubmitFragmentArgs {
            // The class loader must be in place before the Bundle unmarshals the stored price
            // item.
            bundle.setClassLoader(SyvovioCancelSubmitFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("totalPriceItem")) {
                throw IllegalArgumentException("Required argument \"totalPriceItem\" is missing and does not have an android:defaultValue")
            }

            val totalPriceItem: TotalPriceItem?
            if (Parcelable::class.java.isAssignableFrom(TotalPriceItem::class.java) ||
                Serializable::class.java.isAssignableFrom(TotalPriceItem::class.java)
            ) {
                // The cast is to a nullable type, so an explicit null stored under the key passes
                // it and is caught by the check below.
                totalPriceItem = bundle["totalPriceItem"] as TotalPriceItem?
                if (totalPriceItem == null) {
                    throw IllegalArgumentException("Argument \"totalPriceItem\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(
                    TotalPriceItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            return SyvovioCancelSubmitFragmentArgs(totalPriceItem)
        }
    }
}
