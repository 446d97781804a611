// Stand-in for the MaskedEditText library's br.com.sapereaude.maskedEditText.MaskedEditText (not
// served by any registry): an EditText that lays what is typed into the mask given by the layout's
// `mask` attribute, where each '#' takes one typed character and every other character of the
// mask is put in as written (e.g. "#####-#######-#"). Without a mask it is a plain EditText.
package br.com.sapereaude.maskedEditText

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class MaskedEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    private val mask: String? =
        attrs?.let { set -> (0 until set.attributeCount).firstOrNull { set.getAttributeName(it) == "mask" }?.let { set.getAttributeValue(it) } }

    init {
        if (!mask.isNullOrEmpty()) addTextChangedListener(object : TextWatcher {
            private val literals = mask.filter { it != '#' }
            private var formatting = false
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (formatting) return
                val formatted = applyMask(mask, s.filter { it !in literals })
                if (formatted != s.toString()) {
                    formatting = true
                    s.replace(0, s.length, formatted)
                    formatting = false
                }
            }
        })
    }

    private fun applyMask(mask: String, raw: CharSequence): String {
        val out = StringBuilder()
        var next = 0
        for (slot in mask) {
            if (next == raw.length) break
            if (slot == '#') out.append(raw[next++]) else out.append(slot)
        }
        return out.toString()
    }
}
