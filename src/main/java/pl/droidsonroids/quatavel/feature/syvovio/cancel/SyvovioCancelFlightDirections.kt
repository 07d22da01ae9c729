/*
 * Builds the navigation action that leaves the flight-cancel screen for the cancel-submit screen,
 * carrying the selected total price. Callers get a NavDirections from the companion factory, and
 * the navigation component reads its action id and argument bundle when navigating.
 */
package pl.droidsonroids.quatavel.feature.syvovio.cancel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.droidsonroids.quatavel.R
import pl.droidsonroids.quatavel.domain.booking.model.details.TotalPriceItem

/**
 * The private constructor means the companion factory is the only entry point.
 */
public class SyvovioCancelFlightDirections private constructor() {
  private data class ActionSyvovioCancelFlightFragmentToSyvovioCancelSubmitFragment(
    public val totalPriceItem: TotalPriceItem,
  ) : NavDirections {
    override val actionId: Int = R.id.action_syvovioCancelFlightFragment_to_syvovioCancelSubmitFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs at runtime on the declared class, so Parcelable takes priority whenever
        // TotalPriceItem implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(TotalPriceItem::class.java)) {
          // The key has to match the name the destination reads back, as navArgs.totalPriceItem
          // does in the submit fragment.
          result.putParcelable("totalPriceItem", this.totalPriceItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TotalPriceItem::class.java)) {
          result.putSerializable("totalPriceItem", this.totalPriceItem as Serializable)
        } else {
          // The error is raised lazily, when the bundle is read during navigation rather than when
          // the directions object is created.
          throw UnsupportedOperationException(TotalPriceItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun toSubmitFragment(totalPriceItem: TotalPriceItem): NavDirections =
        ActionSyvovioCancelFlightFragmentToSyvovioCancelSubmitFragment(totalPriceItem)
  }
}
