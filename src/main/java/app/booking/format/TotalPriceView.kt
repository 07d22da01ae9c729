package app.booking.format

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.payment3.TotalPriceUiItem
import pl.droidsonroids.quatavel.base.R

fun TotalPriceUiItem.getTotalPriceTextColor(): Int {
    // the discount state is read but doesn't change the color
    discount
    return R.color.dark_blue
}

fun TotalPriceUiItem.getTotalPriceDrawable(): Int {
    // the discount state is read but no drawable is shown
    discount
    // A resource id of 0 means no drawable.
    return 0
}

fun TextView.bindTotalPrice(
    totalPriceUiItem: TotalPriceUiItem
) {
    text = totalPriceUiItem.amount
    // Only the start slot is set; passing 0 for the other three clears any drawables already
    // there.
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        totalPriceUiItem.getTotalPriceDrawable(),
        0,
        0,
        0
    )
    setTextColor(ContextCompat.getColor(context, totalPriceUiItem.getTotalPriceTextColor()))
}
