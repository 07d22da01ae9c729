/*
 * Labeled value row whose label, editability and underline come from XML attributes. The value's
 * text color is recomputed on every assignment of valueText: orange while an error is shown, gold
 * when editable and enabled, grey otherwise. The chevron icon shows only for editable rows.
 */
package pl.droidsonroids.quatavel.feature.booking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import booking.ui.binding.DataInputBinding
import pl.droidsonroids.quatavel.base.R.color
import pl.droidsonroids.quatavel.base.R.drawable
import pl.droidsonroids.quatavel.booking.shared.R.styleable

class DataInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = DataInputBinding.inflate(LayoutInflater.from(context), this)

    private val editable: Boolean
    private var underlined: Boolean = false
    private var errorShown: Boolean = false

    /**
     * The setter re-applies the text color, so reassigning the current text, as hasError and init
     * do, refreshes the color without changing the value.
     */
    private var valueText: CharSequence
        get() = binding.dataInputValue.text
        set(value) {
            val dataInputValue = binding.dataInputValue
            dataInputValue.text = value
            dataInputValue.setTextColor(ContextCompat.getColor(dataInputValue.context, getTextColor()))
        }

    var hasError: Boolean
        get() = errorShown
        set(value) {
            errorShown = value
            // Self-assignment runs the setter above to recolor for the new error state.
            valueText = valueText
        }

    init {
        context.obtainStyledAttributes(attrs, styleable.DataInputLayout, 0, 0).apply {
            binding.dataInputLabel.text = getText(styleable.DataInputLayout_label)
            // Absent attributes default to editable and not underlined.
            editable = getBoolean(styleable.DataInputLayout_isEditable, true)
            setUnderlined(getBoolean(styleable.DataInputLayout_isUnderlined, false))
            recycle()
        }

        updateBackground()

        binding.chevronIcon.isGone = !editable
        // Sets the first color once editable is known; isEnabled is read only when valueText is
        // assigned.
        valueText = valueText
    }

    private fun updateBackground() {
        setBackgroundResource(if (underlined) drawable.background_white_underlined_padded_selectable else drawable.background_white_selectable)
    }

    /**
     * Error wins over the other states: editable, enabled and in error gives orange.
     */
    private fun getTextColor() = if (errorShown) {
        color.orange
    } else {
        if (editable && isEnabled) color.gold else color.grey
    }

    fun setValue(value: CharSequence) {
        valueText = value
    }

    private fun setUnderlined(value: Boolean) {
        underlined = value
        updateBackground()
    }
}
