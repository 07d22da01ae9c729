/*
 * Full-screen search dialog: a SearchView forwards each text change to the abstract
 * onSearchTextChanged, a toolbar back arrow dismisses the dialog, and a RecyclerView inside a view
 * switcher shows results. The binding exists only between onCreateView and onDestroyView, so
 * requireBinding and setResultListVisible must be called inside that window. onViewCreated wires
 * the views, and subclasses supply the query hint and react to the text.
 */
package app.booking.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.booking.SearchConfiguration
import tracing.TraceSection
import app.ui.binding2.SearchBinding

/**
 * A base fragment implementation with a search view.
 */
abstract class BaseSearchFragment : BaseDialogFragment() {
    /**
     * Null outside the view lifecycle; every access uses !!, so reading it after onDestroyView
     * throws.
     */
    private var binding: SearchBinding? = null

    abstract val searchHint: SearchConfiguration

    /**
     * Consumes the close event so the search view stays open.
     */
    private fun consumeClose(): Boolean {
        // Returning true tells SearchView the close was handled, so it neither clears nor
        // collapses.
        return true
    }

    private fun closeSearch() {
        dismiss()
    }

    // The click is wrapped in enter/exit trace callbacks.
    private fun onNavigationClicked(view: View) {
        TraceSection.enter(view)
        try {
            closeSearch()
        } finally {
            TraceSection.exit()
        }
    }

    abstract fun onSearchTextChanged(phrase: String)

    private fun setupToolbar(toolbar: Toolbar) {
        val backButton = DrawerArrowDrawable(toolbar.context)

        // Progress 1 draws the drawable fully as a back arrow rather than a menu icon.
        backButton.progress = 1F
        toolbar.navigationIcon = backButton

        toolbar.setNavigationOnClickListener(::onNavigationClicked)
    }

    private fun setupSearchView(searchView: SearchView) {
        searchView.isSubmitButtonEnabled = false
        // Opened expanded and kept that way, so the query field is editable at once.
        searchView.isIconified = false
        searchView.setIconifiedByDefault(false)
        searchView.setQueryHint(getString(searchHint.queryHintResId))
        searchView.setOnCloseListener {
            consumeClose()
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                onSearchTextChanged(newText)
                return true
            }

            // Returning false leaves submit to SearchView's default handling; results update on
            // text changes only.
            override fun onQueryTextSubmit(query: String): Boolean = false
        })
    }

    private fun setupResultsList(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchBinding.inflate(inflater)

        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to the destroyed view hierarchy.
        binding = null

        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Stretches the dialog window to full screen once shown; without a window the size is left
        // as it is.
        val window = requireDialog().window ?: return

        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupSearchView(binding!!.searchView)
        setupToolbar(binding!!.searchToolbar)
        setupResultsList(binding!!.searchResultsRecyclerView)
    }

    protected fun requireBinding(): SearchBinding = binding!!

    protected fun setResultListVisible(isVisible: Boolean) {
        // Child 0 is the results list; child 1 is shown when isVisible is false.
        binding!!.searchResultsViewSwitcher.displayedChild = if (isVisible) 0 else 1
    }
}
