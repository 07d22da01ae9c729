package pl.droidsonroids.quatavel.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.NumberPickerLayoutBinding
import picker.NumberPickerCounter

/**
 * Displays a count with plus and minus buttons, with the state held in a NumberPickerCounter whose
 * observable text and enabled flags are pushed straight into the views. The buttons never change
 * the count themselves. They report plus or minus one step to the listener, and the owner must
 * call updateCounter to show the new value.
 */
class NumberPickerView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = NumberPickerLayoutBinding.inflate(LayoutInflater.from(context), this)
    private val counter = NumberPickerCounter()

    fun updateCounter(count: Int, max: Int, step: Int){
        counter.update(count, max, step)
    }

    private var baggageEventListener: ((Int) -> Unit)? = null

    init {
        with(counter) {
            // These observers are registered without a lifecycle and are never removed here, so
            // they live as long as the counter.
            countText().observeForever(binding.countTextView::setText)
            plusButtonEnabled().observeForever(binding.plusButton::setEnabled)
            minusButtonEnabled().observeForever(binding.minusButton::setEnabled)
        }

        with(binding) {
            // With a step of 2, minus sends -2 and plus sends 2. With no listener set, taps are
            // ignored.
            minusButton.setOnClickListener { baggageEventListener?.invoke(-counter.step()) }
            plusButton.setOnClickListener { baggageEventListener?.invoke(counter.step()) }
        }
    }

    var title: CharSequence?
        get() = binding.titleTextView.text
        set(value) {
            binding.titleTextView.text = value
        }

    var subtitle: CharSequence?
        get() = binding.subtitleTextView.text
        set(value) {
            binding.subtitleTextView.text = value
        }

    fun setOnBaggageEventListener(onItemClick: (Int) -> Unit) {
        baggageEventListener = onItemClick
    }
}
