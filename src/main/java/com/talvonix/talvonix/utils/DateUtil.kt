/*
 * Date and time helpers: formatting and parsing strings with US-locale SimpleDateFormat, building
 * Calendars for points such as a week ago, tomorrow or the end of today, showing picker dialogs
 * that write into an EditText, and scheduling a broadcast at the next local midnight. The pickers
 * read and write the MM/dd/yyyy and HH:mm forms used elsewhere. Some helpers switch the Calendar
 * or formatter to UTC and others keep the device zone, so the same instant can give different day
 * strings.
 */
package com.talvonix.talvonix.utils

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.talvonix.talvonix.receivers.DateChangeReceiver
import com.talvonix.talvonix.repository.data.Answer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Id handed to setAlarmTriggerTime together with the date-change intent.
 */
const val DATE_CHANGE_BROADCAST_ID = 90000
val YEAR_MONTH_DATE: String = "yyyy-MM-dd"
val REQUIRED_DATE_PATTERN: String = "MM/dd/yyyy"
val REQUIRED_TIME_PATTERN: String = "HH:mm"
/**
 * The trailing Z is a literal, not an offset, so callers here set UTC on the formatter before
 * using this pattern.
 */
val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

/**
 * Targets the start of the next local day: today is cleared to 00:00:00.000 and then moved one day
 * forward, so a call at 22:15 gives the coming midnight.
 */
fun setUpDateChangeReceiver(context: Context) {
    //next day 12 am
    val beginningDayCalendar = getCurrentDateCalendar().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        add(Calendar.DAY_OF_MONTH, 1)
    }

    val alarmIntent = Intent(context, DateChangeReceiver::class.java)
    setAlarmTriggerTime(
            DATE_CHANGE_BROADCAST_ID, alarmIntent,
            beginningDayCalendar.timeInMillis, context
    )
}

/**
 * Seeds a 24-hour picker from the field's HH:mm text, or from the current time when the field is
 * empty. The pick is written back and passed to the callback. Text that is not two colon-separated
 * integers makes the parse throw.
 */
fun showTimePicker(activity: Activity, iview: View, onTimeSelect: (String) -> Unit) {
    (iview as EditText).apply {
        val hours: Int
        val minutes: Int
        if (this.text.toString().isEmpty()) {
            val calendar = Calendar.getInstance()
            hours = calendar.get(Calendar.HOUR_OF_DAY)
            minutes = calendar.get(Calendar.MINUTE)
        } else {
            val times = getText().toString().split(":")
            hours = times[0].toInt()
            minutes = times[1].toInt()
        }
        TimePickerDialog(
            activity, { view, hourOfDay, minute ->
                val selectedTime = String.format("%02d:%02d", hourOfDay, minute)
                setText(selectedTime)
                onTimeSelect.invoke(selectedTime)
            }, hours, minutes, true
        )
            .show()
    }
}

/**
 * Seeds a date picker from MM/dd/yyyy field text, or from today when the field is empty, and
 * writes the pick back in the same form.
 */
fun showDatePicker(activity: Activity, iview: View, onDateSelect: (String) -> Unit) {
    (iview as EditText).apply {
        val year: Int
        val month: Int
        val day: Int
        val calendar = Calendar.getInstance()
        if (this.text.toString().isEmpty()) {
            year = calendar.get(Calendar.YEAR)
            month = calendar.get(Calendar.MONTH)
            day = calendar.get(Calendar.DATE)
        } else {
            val parts = getText().toString().split("/")
            year = parts[2].toInt()
            // Picker months are zero-based, so 03 in the text becomes 2 here, and 1 is added again
            // when the pick is written back.
            month = parts[0].toInt() - 1
            day = parts[1].toInt()
        }
        DatePickerDialog(activity, { view, year, month, day ->
            val selectedDate = "${String.format("%02d", month + 1)}/${String.format("%02d", day)}/$year"
            setText(selectedDate)
            onDateSelect.invoke(selectedDate)
        }, year, month, day).apply {
            // getTag resolves to the EditText's tag, which is cast to an Answer paired with a
            // string. A positive dateRangeNumber limits the choice to that many days back, up to
            // now.
            if (getTag() != null) {
                @Suppress("UNCHECKED_CAST")
                (getTag() as Pair<Answer, String>).first.dateRangeNumber.takeIf {
                    it > 0
                }?.let {
                    // calendar still holds today from above, so a range of 7 makes a week ago the
                    // earliest selectable day.
                    calendar.add(Calendar.DATE, -it)
                    datePicker.minDate = calendar.timeInMillis
                    datePicker.maxDate = Calendar.getInstance().timeInMillis
                }
            }
            show()
        }
    }
}

/**
 * Time of day with milliseconds, in the device zone.
 */
fun getHHMMFormat(date: Date): String {
    return getSimpleFormat("HH:mm:ss.SSS").let {
        it.format(date)
    }
}

/**
 * UTC timestamp with no zone suffix.
 */
fun getyyyyMMddHHMMFormat(date: Date): String {
    return getSimpleFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").let {
        it.timeZone = TimeZone.getTimeZone("UTC")
        it.format(date)
    }

}


/**
 * set(year, month, day) leaves the current hour, minute and second in place.
 */
fun getDefaultStartDate(): Date {
    Calendar.getInstance().apply {
        // Month counts 0 - 11 in Calendar APIs
        set(2018, 7, 1)
        return time
    }
}

/**
 * A lenient Calendar rolls a DAY_OF_YEAR below 1 into the previous year, so day 3 minus 7 still
 * lands seven days back.
 */
fun get1WeekAgoCal(): Calendar {
    val cal = Calendar.getInstance()
    cal.timeZone = TimeZone.getTimeZone("UTC")
    val dayOfWeek = cal.get(Calendar.DAY_OF_YEAR)
    cal.set(Calendar.DAY_OF_YEAR, dayOfWeek-7)

    return cal
}

/**
 * Same arithmetic as get1WeekAgoCal, returned as a Date.
 */
fun get1WeekAgoDate(): Date {
    val date = Date()
    val cal = Calendar.getInstance().apply {
        timeZone = TimeZone.getTimeZone("UTC")
        time = date
    }
    val dayOfWeek = cal.get(Calendar.DAY_OF_YEAR)
    cal.set(Calendar.DAY_OF_YEAR, dayOfWeek-7)

    return cal.time
}

/**
 * Lenient handling rolls a negative hour into the previous day: hour 10 becomes -14, which
 * normalizes to 10:00 the day before.
 */
fun get24HrAgoCal(): Calendar {
    val cal = Calendar.getInstance()
    cal.timeZone = TimeZone.getTimeZone("UTC")
    val dayOfWeek = cal.get(Calendar.HOUR_OF_DAY)
    cal.set(Calendar.HOUR_OF_DAY, dayOfWeek-24)

    return cal
}


/**
 * Same arithmetic as get24HrAgoCal, but on a device-zone calendar and returned as a Date.
 */
fun get24HrAgoDate(): Date {
    val date = Date()
    val cal = Calendar.getInstance()
    val dayOfWeek = cal.get(Calendar.HOUR_OF_DAY)
    cal.set(Calendar.HOUR_OF_DAY, dayOfWeek-24)
    return Date(cal.timeInMillis)
}


/**
 * Null gives an empty string. Otherwise the date is formatted in the device zone, while
 * getyyyyMMddFormat uses UTC, so near midnight the two can differ by a day.
 */
fun getyyyyMMddFormatNullable(date: Date?): String {
    return if (date == null)
        ""
    else {
        getSimpleFormat("yyyy-MM-dd").let {
            it.format(date)
        }
    }

}

fun getyyyyMMddFormat(date: Date): String {
    return getSimpleFormat("yyyy-MM-dd").let {
        it.timeZone = TimeZone.getTimeZone("UTC")
        it.format(date)
    }
}

/**
 * Today's date as seen in UTC.
 */
fun getyyyyMMddFormat(): String {
    val date = Date()
    return getyyyyMMddFormat(date)
}

/**
 * Each call builds a new formatter with the US locale, so month names do not follow the device
 * language.
 */
fun getSimpleFormat(format: String): SimpleDateFormat {
    return SimpleDateFormat(format, Locale.US)
}

/**
 * Steps a copy of the start forward one day at a time until it reaches the end; both dates are
 * yyyy-MM-dd. Start on the 1st and end on the 4th gives 3, and a start after the end gives 0.
 */
fun daysBetweenTwoCalendarDates(startDate: String, endDate: String): Int {
    val startCal = getVailidityDateCalendar(startDate, YEAR_MONTH_DATE)
    val endCal = getVailidityDateCalendar(endDate, YEAR_MONTH_DATE)
    var count = 0

    if (startCal == endCal)
        return 0

    while (startCal.before(endCal)) {
        startCal.add(Calendar.DATE, 1)
        count ++
    }

    return count
}

/**
 * The current instant one day later, computed on a UTC calendar.
 */
fun getTomorrowDate() : Date{
    val cal = Calendar.getInstance()
    cal.timeZone = TimeZone.getTimeZone("UTC")
    val dayOfWeek = cal.get(Calendar.DAY_OF_YEAR)
    cal.set(Calendar.DAY_OF_YEAR, dayOfWeek+1)

    return cal.time
}

/**
 * Today at 23:59:59 local time; the milliseconds keep their current value.
 */
fun getCurrentCalendarWithDayEnd() : Calendar {
    return Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
    }
}

/**
 * Hour and minute are set to their own values, so only seconds and milliseconds change, leaving
 * now truncated to the minute.
 */
fun getCurrentDateCalendar() :Calendar {
    return Calendar.getInstance().apply {
        timeInMillis = System.currentTimeMillis()
        set(Calendar.HOUR_OF_DAY, get(Calendar.HOUR_OF_DAY))
        set(Calendar.MINUTE, get(Calendar.MINUTE))
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}

/**
 * A null date leaves the calendar at the current time.
 */
fun getCalendarByDate(date: Date?) : Calendar {
    return Calendar.getInstance().apply {
        date?.let {
            time = date
        }
    }
}

fun getCurrentDateWithDayEnd() =
    getCurrentCalendarWithDayEnd().run {
        time
    }

/**
 * Same arithmetic as getTomorrowDate, kept as a Calendar.
 */
fun getMaxDate(): Calendar {
    val maxCal = Calendar.getInstance().apply {
        timeZone = TimeZone.getTimeZone("UTC")
        val dayOfWeek = get(Calendar.DAY_OF_YEAR)
        set(Calendar.DAY_OF_YEAR, dayOfWeek+1)
    }

    return maxCal
}

/**
 * Today in the device zone at hour:minute:00.000; the defaults give local midnight.
 */
fun getTimeSlotCalendar(hour: Int = 0, minute: Int = 0): Calendar {
    return Calendar.getInstance().apply {
        timeInMillis = System.currentTimeMillis()
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}

/**
 * Joins a yyyy-MM-dd date and an HH:mm slot into one local Calendar and moves it day days forward.
 * A zero or negative day leaves the date as parsed, so slot 14:30 with day 2 gives 14:30 two days
 * later.
 */
@Throws(ParseException::class)
fun getVailidityDateWithTimeSlotCalendar(
    date: String,
    timeSlot: String,
    day: Int = 0
): Calendar =
    Calendar.getInstance().apply {
        time = getSimpleFormat(YEAR_MONTH_DATE).parse(date)
        val hour = timeSlot.split(":")[0].toInt()
        val min = timeSlot.split(":")[1].toInt()
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, min)
        set(Calendar.SECOND, 0)
        if (day > 0) {
            add(Calendar.DATE, day)
        }
    }

/**
 * Parses in the device zone, so date-only patterns give local midnight.
 */
fun getVailidityDateCalendar(date: String, pattern: String): Calendar {
    val expCal = Calendar.getInstance()
    expCal.time = getSimpleFormat(pattern).parse(date)
    return expCal
}

@Throws(ParseException::class)
fun parseStringToDate(inputPattern: String, input: String): Date {
    return getSimpleFormat(inputPattern).parse(input)
}

/**
 * Converts input from one pattern to another. Any failure returns the input unchanged, so callers
 * always get a string back.
 */
fun parseDateAndTime(outputPattern: String, inputPattern: String, input: String) : String {
    try {
        val inputFormat = getSimpleFormat(inputPattern)
        val outputFormat = getSimpleFormat(outputPattern)
        return outputFormat.format(inputFormat.parse(input))
    } catch (exp: Exception) {
        return input
    }

}

/**
 * Epoch milliseconds as a UTC string ending in a literal Z.
 */
fun getUTCFormat(date: Long) : String{
    val cal = Calendar.getInstance().apply {
        timeZone = TimeZone.getTimeZone("UTC")
        timeInMillis = date
    }

    return getSimpleFormat(DATE_PATTERN).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(cal.time)
}

/**
 * Text containing '+' is read with the numeric-offset pattern; any other text is read with
 * DATE_PATTERN as UTC.
 */
fun getTimeinMili(date: String): Long {
    return getSimpleFormat(if(date.contains("+")) "yyyy-MM-dd'T'HH:mm:ss.SSSZ" else DATE_PATTERN).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(date).time
}

/**
 * Both instants pass through the same format and parse, so the difference is inputDate minus now.
 * A past date gives a negative value, which formats as empty text.
 */
fun computeDaysDifference(inputDate: Date): String {
    val calendar = Calendar.getInstance()
    calendar.timeZone = TimeZone.getTimeZone("UTC")
    val simpleFormat = getSimpleFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    val currentDateText = simpleFormat.format(calendar.time)
    val inputDateText = simpleFormat.format(inputDate.time)
    val currentDate = simpleFormat.parse(currentDateText)
    val timeDifference = simpleFormat.parse(inputDateText).time - currentDate.time
    return getTimeDiffReadableValue(timeDifference)
}
fun getTimeDiffReadableValue(timeDifference: Long): String {
    // Splits the milliseconds into days, hours, minutes and seconds: 90,061,000 gives one of each,
    // shown as 1 Days 1 Hrs 1 Min 1 Sec.
    val days = (timeDifference / (1000 * 60 * 60 * 24))
    val hours = (timeDifference % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
    val minutes = ((timeDifference % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60)
    val seconds =
            ((timeDifference % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60) / 1000
    // Parts that are zero or negative are dropped, and each part after days gets a leading space.
    // So 3,661,000 yields " 1 Hrs 1 Min 1 Sec", and anything under a second yields empty text.
    var datesWithAge = ""
    datesWithAge = when {
        days > 0 -> "$days Days"
        else -> ""
    }
    datesWithAge = when {
        hours > 0 -> "$datesWithAge $hours Hrs"
        else -> datesWithAge + ""
    }
    datesWithAge = when {
        minutes > 0 -> "$datesWithAge $minutes Min"
        else -> datesWithAge + ""
    }
    datesWithAge = when {
        seconds > 0 -> "$datesWithAge $seconds Sec"
        else -> datesWithAge + ""
    }
    return datesWithAge
}

/**
 * Month and day are not zero-padded here, unlike the picker text, so single digits stay one digit.
 */
fun getTodayFormat(): String {
    val calendar = Calendar.getInstance()
    val year = calendar.get(Calendar.YEAR)
    val month = calendar.get(Calendar.MONTH)
    val day = calendar.get(Calendar.DATE)
    return "${month + 1}/$day/$year"
}
