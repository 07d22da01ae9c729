/*
 * Links a TabLayout to a ViewPager2 whose adapter supplies leg codes, and rewrites every tab's
 * text whenever a page is selected. Titles are built from the adapter's leg codes, with each leg's
 * codes reversed in right-to-left layouts. Each object replacement character in a title becomes an
 * aircraft icon, active on the selected tab and inactive on the others. None of this runs until
 * attach is called.
 */
package app.booking.form

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.booking.ui.joinWithSeparator
import app.booking.ui.loadDrawable
import app.booking.ui.setTabText
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import pl.droidsonroids.quatavel.booking.shared.R

class LegTabsController(
    private val tabLayout: TabLayout,
    private val viewPager: ViewPager2,
) {

    private val context = tabLayout.context

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Titles are reloaded on every selection, so changes in the adapter appear on the next
            // page change.
            val tabTitles = loadTabTitles()
            tabTitles.forEachIndexed { index, title ->
                val active = index == position
                val tabLayout = tabLayout
                val tabTitle = buildTabTitle(title, active)
                tabLayout.setTabText(index, tabTitle)
            }
        }
    }

    /**
     * Both icons are loaded once, at construction, and reused for every title rebuild.
     */
    private val tabIcons = mapOf(
        true to context.loadDrawable(R.drawable.ic_flight_subdivision_tab_aircraft_active_inset),
        false to context.loadDrawable(R.drawable.ic_flight_subdivision_tab_aircraft_inactive_inset),
    )

    fun attach() {
        // The mediator only creates one tab per page; this no-op configurator leaves the tab text
        // to the page callback.
        val tabStateConfigurator = ::ignoreTabConfig
        TabLayoutMediator(tabLayout, viewPager, tabStateConfigurator).attach()
        viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    private fun ignoreTabConfig(tab: TabLayout.Tab, position: Int) {
        // Do nothing by design. Unused argument is required to provide proper lambda.
    }

    private fun buildTabTitle(
        tabTitle: String,
        active: Boolean,
    ): SpannableString {
        val title = SpannableString(tabTitle)
        var spanStart = 0
        title.forEachIndexed { index, char ->
            spanStart = index
            val spanEnd = spanStart + 1
            // Each U+FFFC gets its own ImageSpan covering just that character; for example, at
            // index 3 the span runs from 3 to 4.
            if (char == Char(0xFFFC)) {
                val icon = tabIcons.getValue(active)
                val imageSpan = ImageSpan(icon)
                title.setSpan(
                    imageSpan,
                    spanStart,
                    spanEnd,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                )
            }
        }
        return title
    }

    private fun loadTabTitles(): List<String> {
        // Throws ClassCastException if the pager holds any other adapter type.
        val legCodesAdapter = viewPager.adapter as LegIataCodesTabAdapter
        var legCodes = legCodesAdapter.getLegCodes()
        if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            legCodes = legCodes.map { legCodesForSubdivision ->
                legCodesForSubdivision.reversed()
            }
        }
        val tabTitles = legCodes.joinWithSeparator()
        return tabTitles
    }
}
