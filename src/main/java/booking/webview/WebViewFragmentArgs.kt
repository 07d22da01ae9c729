/*
 * Rebuilds the web view screen's navigation arguments from a Bundle. Any missing key falls back to
 * null for the enrollment and url, or false for the two flags.
 */
package booking.webview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.droidsonroids.quatavel.domain.booking.payment.model.init.BenefitEnrollment

public data class WebViewFragmentArgs(
  public val enrollment: BenefitEnrollment?,
  public val url: String?,
  public val isSso: Boolean,
  public val hasNavigationBar: Boolean,
) : NavArgs {
  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      // Setting the class loader lets the bundle unmarshal the app's own enrollment class.
      bundle.setClassLoader(WebViewFragmentArgs::class.java.classLoader)
      val enrollment: BenefitEnrollment? = if (bundle.containsKey("enrollment")) {
        // Fails fast with UnsupportedOperationException, before any read, if the enrollment type
        // can be neither parcelled nor serialised.
        if (!Parcelable::class.java.isAssignableFrom(BenefitEnrollment::class.java) &&
            !Serializable::class.java.isAssignableFrom(BenefitEnrollment::class.java)) {
          throw UnsupportedOperationException(BenefitEnrollment::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null yields null, and a value of any other type throws
        // ClassCastException.
        bundle.get("enrollment") as BenefitEnrollment?
      } else {
        null
      }
      val url: String? = if (bundle.containsKey("url")) bundle.getString("url") else null
      // For example, a bundle holding only url gives a null enrollment and false for both isSso
      // and hasNavigationBar.
      val isSso: Boolean = if (bundle.containsKey("isSso")) bundle.getBoolean("isSso") else false
      val hasNavigationBar: Boolean =
          if (bundle.containsKey("hasNavigationBar")) bundle.getBoolean("hasNavigationBar") else false
      return WebViewFragmentArgs(enrollment, url, isSso, hasNavigationBar)
    }
  }
}
