/*
 * Shows a flight's fare rules as a tab strip above a pager, both built in code. The page adapter
 * is created once and receives whole lists through setFareRules, while LegTabsController links the
 * tabs to the pager.
 */
package pl.droidsonroids.gulfair.feature.booking.payment.rules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.booking.form.LegTabsController
import com.google.android.material.tabs.TabLayout
import farerules.ui.FareRulesPageAdapter
import pl.droidsonroids.gulfair.feature.booking.payment.model.rules.FlightFareRulesUiItem

/**
 * Fare rules of a flight: one tab per leg, named by its airports, over a pager with the leg's
 * rules.
 */
class LegFareRulesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tabLayout = TabLayout(context)
    private val viewPager = ViewPager2(context)
    private val pageAdapter = FareRulesPageAdapter()

    init {
        orientation = VERTICAL
        addView(tabLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The pager is given the full height below the tabs; the tabs take only what they need.
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The mediator in the tabs controller needs the adapter in place before it attaches.
        viewPager.adapter = pageAdapter
        LegTabsController(tabLayout, viewPager).attach()
    }

    fun setFareRules(fareRules: FlightFareRulesUiItem) {
        // Each call hands the adapter a new list of legs, one page per entry in order; the view
        // keeps no copy of its own.
        pageAdapter.submitList(fareRules.legFareRules)
    }
}
