/*
 * Shows passenger tickets as a vertical RecyclerView inside a LinearLayout. The binding and the
 * layout manager are set once in init. Each call to setPassengersTicketsList swaps in a fresh
 * adapter that holds the given list.
 */
package pl.droidsonroids.quatavel.feature.mmb.main.tickets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.PassengersTicketsBinding
import app.passenger.ui.PassengerTicketAdapter
import app.ui.passenger.PassengerTicketUiItem

internal class PassengersTicketsInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: PassengersTicketsBinding

    init {
        orientation = VERTICAL
        binding = PassengersTicketsBinding.inflate(LayoutInflater.from(context), this)
        binding.container.layoutManager = LinearLayoutManager(context)
    }

    fun setPassengersTicketsList(ticketsList: List<PassengerTicketUiItem>) {
        // The previous adapter is dropped, so items from earlier calls are not kept. An empty list
        // gives an empty view.
        binding.container.adapter = PassengerTicketAdapter().apply { submitList(ticketsList) }
    }
}
