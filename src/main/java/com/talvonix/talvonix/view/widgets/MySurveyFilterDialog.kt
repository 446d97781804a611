/*
 * Builds and runs a modal filter dialog for a survey list, letting the user pick a status, a date
 * range and up to two checkboxes, then reports the choice through a callback. display inflates the
 * layout, seeds each control from the current values, and keeps the chosen dates in local
 * variables that the date pickers update. Each change made through the controls sets
 * isFilterUpdated; Apply only builds a new filter and calls onFilter when that flag is set,
 * otherwise it just closes. showDatePicker snaps picked dates to the start or end of the day
 * through the two time helpers.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.databinding.MySurveyFilterDialogBinding
import com.talvonix.talvonix.utils.FilterItem
import com.talvonix.talvonix.utils.ReadyStatusFlag
import com.talvonix.talvonix.utils.getCalendarByDate
import com.talvonix.talvonix.utils.getCurrentCalendarWithDayEnd
import com.talvonix.talvonix.utils.getFilterOf
import com.talvonix.talvonix.utils.getSimpleFormat
import com.talvonix.talvonix.utils.getyyyyMMddFormatNullable
import com.talvonix.talvonix.utils.isSupervisor
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.toFilterItem
import java.util.Calendar
import java.util.Date

class MySurveyFilterDialog(val context: Activity) {

    /**
     * A new Calendar is built on each read, set to 1 September 2018 with the current time of day,
     * since Calendar months count from 0.
     */
    val startCalendar: Calendar
        get() {
            val calendar = Calendar.getInstance()
            calendar.set(2018, 8, 1)
            return calendar
        }

    val endCalendar: Calendar
        get() {
            val calendar = Calendar.getInstance()
            // Today at midnight, because of toDayStartTime.
            toDayStartTime(calendar)
            return calendar
        }

    /**
     * Reset at the start of each display and set by any change to a control; Apply ignores the
     * fields while it is false.
     */
    var isFilterUpdated = false


    private fun Calendar.getDateFormateed(): String = getSimpleFormat("dd/MM/yyyy").format(Date(timeInMillis))


    /**
     * Opens a picker seeded from currentDate and bounded between 1 July 2018 and maxDate, which
     * defaults to the end of the current day. The picked day is written into currentDate itself
     * and then passed to setDate.
     */
    private fun showDatePicker(
            isStart: Boolean,
            context: Context,
            currentDate: Calendar,
            maxDate: Calendar = getCurrentCalendarWithDayEnd(),
            setDate: (date: Date) -> Unit
    ) {

        val minDate = Calendar.getInstance().apply {
            set(2018, Calendar.JULY, 1)
        }

        val datePickerDialog = DatePickerDialog(
                context,
                { _, year, month, dayOfMonth ->
                    Log.d("filter_date", "$dayOfMonth / ${month + 1} / $year")
                    // set(year, month, day) keeps the old time of day, which the snap below then
                    // overwrites.
                    currentDate.set(year, month, dayOfMonth)

                    // Start dates snap to 00:00:00.000 and end dates to 23:59:59.999, so picking 5
                    // to 7 March covers 5 Mar 00:00 to 7 Mar 23:59:59.999.
                    if (isStart)
                        toDayStartTime(currentDate)
                    else
                        toDayEndTime(currentDate)

                    setDate.invoke(currentDate.time)
                },
                currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH)
        )

        datePickerDialog.datePicker.minDate = minDate.timeInMillis
        datePickerDialog.datePicker.maxDate = maxDate.timeInMillis


        // The positive button only exists once the dialog is shown, so it is restyled and
        // relabelled here; any failure is logged and shown as a message instead of crashing.
        datePickerDialog.setOnShowListener {
            try {
                val btn = datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                btn.setBackgroundColor(ContextCompat.getColor(context, R.color.red))
                btn.setTextColor(ContextCompat.getColor(context, R.color.dashboard_green))
                btn.text = context.getString(R.string.done)
            } catch (e: Exception) {
                e.printStackTrace()
                showMessage(e.toString())
            }

        }

        datePickerDialog.show()
    }

    /**
     * Moves the calendar to the last millisecond of its day while keeping the date, so an end date
     * includes the whole chosen day.
     */
    private fun toDayEndTime(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
    }

    /**
     * Minute is set to 0, so a start of day is 00:00:00.000.
     */
    private fun toDayStartTime(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }


    /**
     * filters supplies the current status under key 2, the dates and checkbox values seed the
     * controls, and clearEnabled decides whether Clear reports a reset. onFilter receives the new
     * filter array, the matched FilterItem or null, both dates, a display label, the revisit flag
     * and the supervisor flag string or null.
     */
    fun display(
            filters: SparseArray<FilterItem>,
            startDate: Date?,
            endDate: Date?,
            clearEnabled: Boolean,
            rvCbValue: Boolean,
            onFilter: (SparseArray<FilterItem>, FilterItem?, Date?, Date?, String, Boolean, string: String?) -> Unit,
            isCompactMode: Boolean,
            supCbValue: String?
    ) {

        // Mutable copies captured by the picker callbacks and read by Apply, so picked dates stay
        // pending until Apply sends them.
        var mStartDate = startDate
        var mEndDate = endDate
        val defaultFilter: FilterItem = filters.getFilterOf(2)
        isFilterUpdated = false
        val binding = MySurveyFilterDialogBinding.inflate(context.layoutInflater)
        val dialog = Dialog(this.context, R.style.custom_dialog_theme)

        // Back presses do not close the dialog; only Clear, Cancel and Apply dismiss it.
        dialog.setCancelable(false)

        dialog.setContentView(binding.root)

        if (isCompactMode) {
            binding.tvSelectSurvey.visibility = View.GONE
            binding.imputEducation.visibility = View.GONE
            binding.cbRevisitSubmission.visibility = View.GONE
        }

        // Supervisors get their own status labels. Apply compares the picked label text against
        // FilterItem values, so the label text is the link back to the enum.
        val filterOptionsArrays: Array<String> = if (isSupervisor()) context.resources.getStringArray(R.array.filter_status_array_supervisor)
        else context.resources.getStringArray(R.array.filter_status_array)
        var adapter: ArrayAdapter<String> = ArrayAdapter(this.context, R.layout.auto_complete_layout, filterOptionsArrays)
        adapter?.let {
            binding.statusFilter.setDropDownBackgroundResource(R.color.white)
            binding.statusFilter.setAdapter(it)
            it.notifyDataSetChanged()
        }
        binding.cbRevisitSubmission.isChecked = rvCbValue
        binding.cbRevisitSubmission.setOnClickListener {
            isFilterUpdated = true
        }
        //for hiding keyboard on clicking the dropdown icon of auto complete text view.
        binding.statusFilter.setOnFocusChangeListener { _, hasFocus ->
            run {
                if (hasFocus) {
                    with(context) {
                        val view = this.currentFocus
                        val inputMethodService = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodService.hideSoftInputFromWindow(view?.windowToken, 0)
                    }
                }

            }
        }

        binding.statusFilter.setOnItemClickListener { _, _, _, _ ->
            isFilterUpdated = true
        }
        // All surveys uses the first label. Other items use their ordinal offset from
        // OfflineSurveys as the array index, so an item two places after OfflineSurveys shows
        // label 2; the size check skips offsets past the end of the array.
        if (defaultFilter == FilterItem.AllSurveys) {
            binding.statusFilter.setText(filterOptionsArrays[0], false)
        } else {
            if (filterOptionsArrays.size > defaultFilter.ordinal - FilterItem.OfflineSurveys.ordinal) {
                binding.statusFilter.setText(filterOptionsArrays[defaultFilter.ordinal - FilterItem.OfflineSurveys.ordinal], false)
            }
        }

        binding.statusFilter.dismissDropDown()


        //Supervisor assigned survey filter
        if (isSupervisor() && isCompactMode) {
            // Checked when a non-empty supervisor flag was passed in.
            binding.cbSupSubmission.isChecked = !supCbValue.isNullOrEmpty()
            binding.cbSupSubmission.setOnClickListener {
                isFilterUpdated = true
            }
        } else
            binding.cbSupSubmission.visibility = View.GONE


        binding.etStartDate.setText(getyyyyMMddFormatNullable(startDate))
        binding.etEndDate.setText(getyyyyMMddFormatNullable(endDate))

        // Each picker starts from the pending date, and its callback updates both the pending date
        // and the field text.
        binding.etStartDate.setOnClickListener {
            showDatePicker(
                    true, context, getCalendarByDate(mStartDate)) { date ->
                isFilterUpdated = true
                mStartDate = date
                binding.etStartDate.setText(getyyyyMMddFormatNullable(date))
            }
        }

        binding.etEndDate.setOnClickListener {
            showDatePicker(
                    false, context, getCalendarByDate(mEndDate)) { date ->
                isFilterUpdated = true
                mEndDate = date
                binding.etEndDate.setText(getyyyyMMddFormatNullable(date))
            }
        }

        // Clear always closes the dialog but only reports when clearEnabled is true. It then sends
        // an empty filter, no item, no dates, the all-surveys label, the revisit flag off and no
        // supervisor flag.
        binding.btnClear.setOnClickListener {
            dialog.dismiss()
            if (clearEnabled) {
                onFilter(
                        SparseArray<FilterItem>(),
                        null,
                        null,
                        null,
                        context.getString(R.string.all_surveys),
                        false,
                        null)
            }
        }

        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        binding.btnApply.setOnClickListener {
            if (isFilterUpdated) {
                var selectedFilterValue = binding.statusFilter.text.toString()
                val app = App.instance
                // The awaiting-review label is translated to the pending label first, so both map
                // to the same FilterItem.
                if (selectedFilterValue == app.resources.getString(R.string.awaiting_review_surveys))
                    selectedFilterValue = app.resources.getString(R.string.pending_surveys)
                val selectedFilterItem = selectedFilterValue.toFilterItem()
                val filter = SparseArray<FilterItem>()
                filter.put(2, selectedFilterItem)

                // Null means all surveys. Otherwise the enum entry whose value equals the label
                // text is looked up, which is also null when no value matches.
                val selectedFilterItem1 = when {
                    filter.getFilterOf(2) == FilterItem.AllSurveys -> null
                    else -> FilterItem.values().firstOrNull { it.value == selectedFilterValue }
                }

                // Pending surveys are labelled by role: supervisors see the pending text, others
                // the awaiting-review text.
                val filterValue = if (selectedFilterItem == FilterItem.PendingSurveys) {
                    if (isSupervisor())
                        app.resources.getString(R.string.pending_surveys)
                    else
                        app.resources.getString(R.string.awaiting_review)
                } else selectedFilterItem.value

                val startDate = mStartDate
                val endDate = mEndDate

                // An end date before the start date shows a toast and returns before dismiss,
                // leaving the dialog open for correction; equal dates pass.
                if (startDate != null && endDate != null && endDate.before(startDate)) {
                    Toast.makeText(context, context?.getString(R.string.end_date_after_start_date), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                onFilter(
                        filter,
                        selectedFilterItem1,
                        mStartDate,
                        mEndDate,
                        filterValue,
                        binding.cbRevisitSubmission.isChecked,
                        if (binding.cbSupSubmission.isChecked) ReadyStatusFlag.ASSIGNED_TO_SUPERVISOR.toString() else null)


            }
            // Reached when nothing changed or after onFilter runs, so Apply closes the dialog in
            // every case except a rejected date range.
            dialog.dismiss()
        }

        dialog.show()
    }
}
