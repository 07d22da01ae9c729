package pl.droidsonroids.quatavel.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.ui.binding.PayNowBinding
import pl.droidsonroids.quatavel.base.R

/**
 * Vertical layout whose pay-now button is shown only when the withButton XML attribute is true.
 * The attribute defaults to false, so the button is hidden, and it is read once at construction.
 */
class PayLaterInfoView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = PayNowBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.PayLaterInfoView,
                0,
                0,
            )
        val withButton = typedArray.getBoolean(R.styleable.PayLaterInfoView_withButton, false)
        binding.payNowButton.isVisible = withButton
        // The typed array must be recycled after the last read and cannot be used afterwards.
        typedArray.recycle()
    }

    // Setting a listener does not make a hidden button visible.
    fun setOnButtonClickListener(onClickListener: View.OnClickListener) {
        binding.payNowButton.setOnClickListener(onClickListener)
    }
}
