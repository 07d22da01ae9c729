/*
 * Labeled spinner mapping each displayed name to an item code in a parallel list, with an optional
 * leading unselected entry that has no code. Codes and names come from XML attributes in init or
 * from setItems. When the unselected entry exists, every spinner position is one past its code
 * index, and codeIndexOffset converts between the two. Selection changes go to an optional
 * value-changed listener and to an item-selected listener that receives the code. This view saves
 * and restores the spinner's state itself in one bundle and keeps the spinner from saving its own.
 */
package pl.droidsonroids.quatavel.feature.booking

import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.content.res.getTextOrThrow
import androidx.core.os.bundleOf
import booking.ui.binding.SpinnerLabelBinding
import pl.droidsonroids.quatavel.booking.shared.R

class SpinnerLabelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = SpinnerLabelBinding.inflate(LayoutInflater.from(context), this)
    private val hasUnselectedState: Boolean
    private var valueChangedListener: (() -> Unit)? = null

    private var itemSelectedListener: ((itemCode: String) -> Unit)? = null
    private var itemCodes: List<String> = emptyList()

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SpinnerLabelLayout, 0, 0).apply {
            binding.spinnerLabel.text = getText(R.styleable.SpinnerLabelLayout_label)
            // The mere presence of unselectedStateItemName enables the leading entry, fixed for
            // the view's lifetime.
            hasUnselectedState = hasValue(R.styleable.SpinnerLabelLayout_unselectedStateItemName)
            itemCodes = if (hasValue(R.styleable.SpinnerLabelLayout_itemCodes)) {
                // Names are loaded only when codes are given: the unselected name, if any,
                // followed by the itemNames array.
                getStringArrayAttr(R.styleable.SpinnerLabelLayout_itemCodes).toList().also {
                    loadItemNames(this)
                }
            } else {
                emptyList()
            }
            recycle()
        }

        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                valueChangedListener?.invoke()
                // The position is used directly as a code index, which matches because this
                // listener is refused when an unselected entry would shift positions.
                itemSelectedListener?.invoke(itemCodes[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                valueChangedListener?.invoke()
            }
        }
    }

    private fun indexOfCode(code: String?) =
        if (code == null && hasUnselectedState) {
            0
        } else {
            val index = itemCodes.indexOf(code)
            if (index == -1) {
                throw IllegalArgumentException("Item codes: $itemCodes does not contain $code")
            } else {
                index + codeIndexOffset
            }
        }

    private fun TypedArray.getStringArrayAttr(index: Int): Array<String> {
        return resources.getStringArray(getResourceIdOrThrow(index))
    }

    private val TypedArray.unselectedNames: List<String>
        get() {
            return if (hasUnselectedState) {
                listOf(getTextOrThrow(R.styleable.SpinnerLabelLayout_unselectedStateItemName).toString())
            } else {
                emptyList()
            }
        }

    private fun loadItemNames(typedArray: TypedArray) {
        setItemNames(typedArray.unselectedNames +
                typedArray.getStringArrayAttr(R.styleable.SpinnerLabelLayout_itemNames).toList())
    }

    /**
     * Inverse of indexOfCode: with an unselected entry, position 2 gives itemCodes[1] and position
     * 0 gives null.
     */
    val selectedItemCodeOrNull: String? get() = when {
        hasUnselectedState && binding.spinner.selectedItemPosition == 0 -> null
        else -> itemCodes[binding.spinner.selectedItemPosition - codeIndexOffset]
    }

    private val codeIndexOffset
    get() = if (hasUnselectedState) 1 else 0

    private fun applyDropDownResource(arrayAdapter: ArrayAdapter<String>): ArrayAdapter<String> {
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        return arrayAdapter
    }

    private fun setItemNames(names: List<String>) {
        binding.spinner.adapter = applyDropDownResource(ArrayAdapter(context, R.layout.spinner_item, names))
    }

    override fun setEnabled(enabled: Boolean) {
        binding.spinner.isEnabled = enabled
        // The spinner stays unfocusable whether enabled or not; a disabled spinner is dimmed to
        // 0.3 alpha.
        binding.spinner.isFocusable = false
        binding.spinnerLabel.isEnabled = enabled
        binding.spinner.alpha = when {
            enabled -> 1f
            else -> 0.3f
        }
    }

    fun setItemByCode(code: String?) {
        // Returns early when the code is already selected, including null against the unselected
        // entry, so no selection call is made.
        if (code == selectedItemCodeOrNull) {
            return
        }
        binding.spinner.setSelection(indexOfCode(code))
    }

    fun setOnItemSelectedListener(listener: (itemCode: String) -> Unit) {
        if (hasUnselectedState) {
            throw UnsupportedOperationException(
                "OnItemSelectedListener is not supported for spinners with unselected items"
            )
        }
        itemSelectedListener = listener
    }

    fun setOnValueChangedListener(listener: () -> Unit) {
        valueChangedListener = listener
    }

    fun setItems(codes: List<String>, names: List<String>) {
        // A size mismatch throws before anything is replaced.
        if (codes.size != names.size) {
            throw IllegalArgumentException("Inconsistent list sizes, codes: ${codes.size} names: ${names.size}")
        }
        itemCodes = codes
        setItemNames(names)
    }

    /**
     * This view's own state and the spinner's state travel together under the layout and spinner
     * keys.
     */
    override fun onSaveInstanceState(): Bundle {
        return bundleOf(
            "layout" to super.onSaveInstanceState(),
            "spinner" to binding.spinner.onSaveInstanceState()
        )
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A non-Bundle state becomes null and is passed as null to both restores; a Bundle missing
        // either key fails requireNotNull. API 33+ uses the typed getParcelable overload.
        val bundle = state as? Bundle
        binding.spinner.onRestoreInstanceState(bundle?.let {
            requireNotNull(
                if (Build.VERSION.SDK_INT >= 33) it.getParcelable("spinner", Parcelable::class.java)
                else it.getParcelable<Parcelable>("spinner")
            )
        })
        super.onRestoreInstanceState(bundle?.let {
            requireNotNull(
                if (Build.VERSION.SDK_INT >= 33) it.getParcelable("layout", Parcelable::class.java)
                else it.getParcelable<Parcelable>("layout")
            )
        })
    }

    /**
     * Only this view's state is saved by id; the spinner's state goes in this view's bundle, so
     * instances sharing child ids do not overwrite each other.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable?>) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable?>) {
        dispatchThawSelfOnly(container)
    }
}
