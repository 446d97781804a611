package com.talvonix.talvonix.view.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.talvonix.talvonix.R
import com.talvonix.talvonix.view.fragments.uploadmanager.UploadManagerFragment

/**
 * This is the view used for searching survey via SearchView.
 */
class SearchView : Fragment() {
    lateinit var etSearchText: EditText
    lateinit var ivClear: AppCompatImageView

    /**
     * This is the query text or query string
     */
    private var queryText = ""

    /**
     * This is the listener object for the callback method
     */
    lateinit var listener: OnTextChangeListener

    /**
     * Hides the cross icon by changing the visibility parameter
     */
    private fun hideClearIcon() {
        ivClear.visibility = View.INVISIBLE
    }

    /**
     * Shows the cross icon by changing the visibility parameter
     */
    private fun showClearIcon() {
        ivClear.visibility = View.VISIBLE
    }

    /**
     * Allows implementer to subscribes to events that are triggered by changes to the query text,
     * or to clear selection
     */
    interface OnTextChangeListener {
        fun onTextClear()
        fun onTextChange(queryText: String)
    }
    // Inflating layout of search view fragment. It is also referred to as container view
    // Initialization of the containers
    // Here clearing the text when user clicks the cross icon
    // Formatting the value of search field if empty the value
    // clears the search value

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        etSearchText = view.findViewById(R.id.etSearchText)
        ivClear = view.findViewById(R.id.ic_clear)
        // This applies to the host activity's window, so the keyboard stays hidden when the window
        // gains focus instead of opening by itself.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        ivClear.setOnClickListener {
            hideClearIcon()
            callClearEvent()
            // queryText is reset before setText so afterTextChanged sees it empty and does not
            // send a second onTextClear.
            queryText = ""
            etSearchText.setText("")
        }
        setListener(parentFragment)
        etSearchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val newTextLength = editable.toString().length
                // user has cleared txt from Edittext to manually
                if (newTextLength == 0 && queryText.isNotEmpty()) {
                    hideClearIcon()
                    callClearEvent()
                }
                queryText = editable.toString()

                // Every non-empty edit, such as each typed character, notifies the listener again.
                if (queryText.isNotEmpty()) {
                    showClearIcon()
                    callTextChange()
                }
            }
        })
        return view
    }

    // This code used to set the listener
    // If success then the search field can be used for
    // Searching

    fun setListener(fragment: Fragment?) {
        try {
            // These three parents get no listener and so receive no callbacks. Any other parent
            // must implement OnTextChangeListener.
            if (fragment is SurveyListFragment || fragment is DraftsSurveyFragment
                || fragment is UploadManagerFragment) return else listener = fragment as OnTextChangeListener
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    /**
     * This is the mechanism for notifying listener if any text change is recorded.
     */
    private fun callTextChange() {
        if (::listener.isInitialized) {
            listener.onTextChange(etSearchText.text.toString())
        }
    }

    /**
     * This is the mechanism for notifying listener if user clear the text.
     */
    private fun callClearEvent() {
        if (::listener.isInitialized) {
            listener.onTextClear()
        }
    }
}
