/*
 * Shows a survey's drafts in a DraftsSurveyFragment and drives the bulk selection and deletion
 * controls above it: a select-all checkbox, a delete-all action and a cancel action. The fragment
 * reports back through the OnDataLoadListener callbacks, which keep the checkbox label and the
 * action layout in step with its list. clearSubscriptions also clears the fragment's
 * subscriptions, and it runs on back navigation and on the custom back icon.
 */
package com.talvonix.talvonix.view.activities

import android.os.Bundle
import android.view.View
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.ActivityDraftsBinding
import com.talvonix.talvonix.view.fragments.DraftsSurveyFragment

open class DraftsActivity : BaseActivity(), DraftsSurveyFragment.OnDataLoadListener {

    private val binding by lazy {
        ActivityDraftsBinding.inflate(layoutInflater)
    }

    var surveyId: String = ""
    /**
     * Created once in onCreate through the overridable getDraftFragment; the isInitialized checks
     * let clearSubscriptions run safely before that.
     */
    private lateinit var draftsFragment: DraftsSurveyFragment

    private fun resetViewsOnUi() {
        draftsFragment.resetDeleteProfile()
    }

    override fun clearSubscriptions() {
        super.clearSubscriptions()
        if (::draftsFragment.isInitialized) {
            draftsFragment.clearSubscriptions()
        }
    }

    /**
     * Open so that a subclass can supply its own fragment for the same survey id.
     */
    open fun getDraftFragment(surveyId: String): DraftsSurveyFragment {
        return DraftsSurveyFragment.newInstance(surveyId)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        clearSubscriptions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        intent?.let {
            // An absent or null extra leaves surveyId empty, and that empty id is still passed to
            // the fragment.
            surveyId = if (it.hasExtra(SURVEY_ID)) {
                it.getStringExtra(SURVEY_ID) ?: ""
            } else {
                ""
            }
        }
        if (!::draftsFragment.isInitialized) {
            draftsFragment = getDraftFragment(surveyId)
        }
        loadFragment(draftsFragment)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.back_arrow_white)
        }

        binding.ivDraftBack.setOnClickListener {
            clearSubscriptions()
            finish()
        }

        // Checking shows the action layout and flips the label; unchecking hides the layout and
        // also resets the fragment's delete state. Either way, the fragment is then told the new
        // checkbox state.
        binding.cbSelectAll.setOnClickListener {
            val btnSelectAll = binding.cbSelectAll
            if (btnSelectAll.isChecked) {
                btnSelectAll.text = getString(R.string.un_select_all)
                binding.layoutView.visibility = View.VISIBLE
            } else {
                btnSelectAll.text = getString(R.string.select_all)
                binding.layoutView.visibility = View.GONE
                resetViewsOnUi()
            }
            draftsFragment.updateAllCheckBox(btnSelectAll.isChecked)
        }
        // The cancel action becomes visible only after a delete request has been sent to the
        // fragment.
        binding.tvDeleteAll.setOnClickListener {
            draftsFragment.onDeleteClick()
            binding.tvCancel.visibility = View.VISIBLE
            // calls on delete click event
        }

        // Cancel behaves like unchecking select-all: the checkbox is cleared, the layout hidden,
        // the delete state reset and the fragment given the unchecked state.
        binding.tvCancel.setOnClickListener {
            binding.cbSelectAll.isChecked = false
            binding.cbSelectAll.text = getString(R.string.select_all)
            binding.layoutView.visibility = View.GONE
            resetViewsOnUi()
            draftsFragment.updateAllCheckBox(binding.cbSelectAll.isChecked)
        }
    }

    /**
     * The fragment reports whether every item is selected; the checkbox and label mirror that, and
     * the action layout stays visible in both cases.
     */
    override fun onDelete(isAllSelected: Boolean) {
        binding.cbSelectAll.isChecked = isAllSelected
        binding.cbSelectAll.text = if (isAllSelected) {
            getString(R.string.un_select_all)
        } else {
            getString(R.string.select_all)
        }
        binding.layoutView.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the controls' space in the layout; when the list is shown again with
     * select-all still checked, the selection is reapplied to the fragment.
     */
    override fun onFragmentInteraction(showView: Boolean) {
        binding.apply {
            if (showView) {
                cbSelectAll.visibility = View.VISIBLE
                if (cbSelectAll.isChecked) {
                    draftsFragment.updateAllCheckBox(cbSelectAll.isChecked)
                }
            } else {
                layoutView.visibility = View.INVISIBLE
                cbSelectAll.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * When nothing is left to delete, select-all is cleared and the action layout hidden, but the
     * checkbox label is left as it was.
     */
    override fun onNoItemFormDelete() {
        binding.cbSelectAll.isChecked = false
        binding.layoutView.visibility = View.INVISIBLE
    }

    companion object {
        const val SURVEY_ID = "survey_id"
    }
}
