/*
 * Shows a booking-management extras screen whose banner view opens a tapped banner's URL in a web
 * view through the navigation controller. The view binding exists only between onCreateView and
 * onDestroyView, and the banner callback is attached in onViewCreated once the binding has been
 * inflated.
 */
package pl.droidsonroids.quatavel.feature.mmb.extras

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.binding2.MmbExtrasBinding
import app.di2.BookingNavigationDirections
import app.error3.ErrorDialogHost
import app.diagnostics.navigateDirectionIfPresent
import app.booking.ui.ToolbarFragment
import app.base.BaseViewModel

class MmbExtrasFragment : ToolbarFragment(), ErrorDialogHost {
    /**
     * Holds the binding only while the view exists; reading binding outside that window throws
     * because of the non-null assertion.
     */
    private var _binding: MmbExtrasBinding? = null
    private val binding get() = _binding!!

    private fun navigateToWebView(url: String) {
        // The URL is the only value taken from the banner; the other webViewAction arguments are
        // the same for every banner.
        findNavController().navigateDirectionIfPresent(BookingNavigationDirections.webViewAction(null, url, true, false))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = MmbExtrasBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment stops referencing the destroyed view hierarchy
        // while it stays on the back stack.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The function reference passes each clicked banner's URL straight to navigateToWebView.
        binding.extrasBannersView.onBannerClick = ::navigateToWebView
    }

    /**
     * Empty, so this screen gives the error dialog host no view models to watch.
     */
    override val errorSources: Array<BaseViewModel>
        get() = emptyArray()

}
