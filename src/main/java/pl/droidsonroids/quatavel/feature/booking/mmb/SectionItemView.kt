/*
 * Shows a section heading: a compound view that inflates its label layout into itself and takes
 * the label text from the DataInputLayout label attribute set in XML.
 */
package pl.droidsonroids.quatavel.feature.booking.mmb

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import booking.ui.binding.SectionLabelBinding
import pl.droidsonroids.quatavel.booking.shared.R

class SectionItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        with(SectionLabelBinding.inflate(LayoutInflater.from(context), this)) {
            context.obtainStyledAttributes(
                attrs, R.styleable.DataInputLayout, 0, 0
            ).let {
                sectionLabel.text =
                    it.getText(R.styleable.DataInputLayout_label)
                // The TypedArray must be recycled once the value is read, because it comes from a
                // shared pool and cannot be read after recycling.
                it.recycle()
            }
        }
    }
}
