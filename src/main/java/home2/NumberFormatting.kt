package home2

import java.text.NumberFormat

/**
 * Miles and points as shown on the loyalty card: whole number with the default locale's grouping,
 * e.g. 12500 gives "12,500".
 */
fun Long.formatNumber(): String = NumberFormat.getIntegerInstance().format(this)
