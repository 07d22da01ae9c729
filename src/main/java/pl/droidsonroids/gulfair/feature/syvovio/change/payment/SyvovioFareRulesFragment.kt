/*
 * Shows the fare rules passed in its navigation arguments, using the layout's fare rules view. The
 * view binding lives only while the fragment has a view.
 */
package pl.droidsonroids.gulfair.feature.syvovio.change.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.navigation.args.FlightFareRulesFragmentArgs
import app.ui.binding2.FareRulesBinding

/**
 * Flight change > payment > fare rules: the rules of the new flights, one tab per leg.
 */
class SyvovioFareRulesFragment : Fragment() {

    private val args: FlightFareRulesFragmentArgs by navArgs()

    /**
     * Set in onCreateView and cleared in onDestroyView, so a fragment on the back stack holds no
     * views.
     */
    private var binding: FareRulesBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FareRulesBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is set here because onViewCreated runs right after onCreateView returns.
        binding!!.fareRulesView.setFareRules(args.fareRules)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
