// Stand-in for the OtpView library's in.aabhasjindal.otptextview (not served by any registry):
// OtpTextView, a six-digit code field, and OTPListener, which hears of each change and of the
// complete code.
package `in`.aabhasjindal.otptextview

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

/**
 * One numeric EditText capped at six digits; each edit resets the red colour that showError sets,
 * notifies any listener, and passes the code to onOTPComplete once all six digits are typed.
 */
interface OTPListener {
    fun onInteractionListener()
    fun onOTPComplete(otp: String)
}

class OtpTextView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val input = EditText(context)
    private val textColor = input.currentTextColor
    private var otpListener: OTPListener? = null

    init {
        input.inputType = InputType.TYPE_CLASS_NUMBER
        input.filters = arrayOf(InputFilter.LengthFilter(OTP_LENGTH))
        input.gravity = Gravity.CENTER
        input.letterSpacing = 0.5f
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                input.setTextColor(textColor)
                otpListener?.onInteractionListener()
                if (s.length == OTP_LENGTH) otpListener?.onOTPComplete(s.toString())
            }
        })
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOtpListener(listener: OTPListener) {
        otpListener = listener
    }

    /** Marks the typed code as wrong until it is edited. */
    fun showError() {
        input.setTextColor(Color.RED)
    }

    fun requestFocusOTP(showKeyboard: Boolean) {
        input.requestFocus()
        if (showKeyboard) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private companion object {
        const val OTP_LENGTH = 6
    }
}
