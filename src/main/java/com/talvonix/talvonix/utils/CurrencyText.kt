/*
 * Formats numeric text from an EditText with US-style grouping commas. It keeps exactly the
 * fraction digits that were typed. handleSelection puts the cursor at the end after the text is
 * replaced.
 */
package com.talvonix.talvonix.utils

import android.widget.EditText
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class CurrencyText(var editText: EditText) {
/**
 * Used only for input with no decimal point, so its optional fraction digits never show. For
 * example, 1234567 becomes 1,234,567.
 */
val integerFormatter = DecimalFormat("#,###.###", DecimalFormatSymbols(Locale.US))

    private fun formatDecimal(s: String): String {
        if (s == ".") {
            return "."
        }
        val value = BigDecimal(s)
        val decimalPattern = getDecimalPattern(s)
        // The pattern has one zero per typed fraction digit, so trailing zeros survive and 1234.50
        // formats as 1,234.50. Because the fraction length always matches the input, DOWN rounding
        // has nothing to trim.
        var formatter = DecimalFormat("#,###.$decimalPattern", DecimalFormatSymbols(Locale.US))
        formatter.roundingMode = RoundingMode.DOWN
        return formatter.format(value)

    }

    private fun formatInteger(s: String): String {
        val value = BigDecimal(s)
        return integerFormatter.format(value)

    }

    private fun getDecimalPattern(s: String): String {
        val decimalIndex = s.indexOf(".")
        val decMax = s.length - decimalIndex - 1
        val decPattern = StringBuilder()
        for (i in 0 until decMax) {
            decPattern.append("0")
        }
        return decPattern.toString()
    }

    fun formatNumber(no: String): String {
        // Commas are stripped first so that already-formatted text, such as 1,234, can be parsed
        // by BigDecimal again.
        val number = no.replace(",", "")
        return if (number.contains(".")) {
            formatDecimal(number)
        } else {
            formatInteger(number)
        }
    }

    fun handleSelection() {

        editText.setSelection(editText.text.length)

    }

}
