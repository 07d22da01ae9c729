/*
 * Holds the single required navigation argument of the document-expiration date picker and
 * rebuilds it from a Bundle. fromBundle throws IllegalArgumentException when lastLegStartDate is
 * missing or stored as null.
 */
package args

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import java.time.LocalDate

data class DocumentExpirationDatePickerDialogFragmentArgs(
    val lastLegStartDate: LocalDate,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentExpirationDatePickerDialogFragmentArgs {
            // The class loader is assigned first so unmarshalling the stored LocalDate resolves
            // against this app's classes.
            bundle.classLoader = DocumentExpirationDatePickerDialogFragmentArgs::class.java.classLoader
            val lastLegStartDate: LocalDate?
            if (bundle.containsKey("lastLegStartDate")) {
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
                    Serializable::class.java.isAssignableFrom(LocalDate::class.java)
                ) {
                    lastLegStartDate = bundle.get("lastLegStartDate") as LocalDate?
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, separately from a key
                // that is absent.
                if (lastLegStartDate == null) {
                    throw IllegalArgumentException("Argument \"lastLegStartDate\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"lastLegStartDate\" is missing and does not have an android:defaultValue")
            }
            return DocumentExpirationDatePickerDialogFragmentArgs(lastLegStartDate)
        }
    }
}
