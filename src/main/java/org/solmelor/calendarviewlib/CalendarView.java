/*
 * Draws a month calendar as nested LinearLayouts built entirely in code, and keeps its state in
 * fields: the month on show, the selected day, today, and a list of CalendarObjects. The
 * constructor builds the header and the week-day row once, then calls notifyData, which clears and
 * rebuilds all 42 day cells from shownMonth. A change of month or of selected day goes through
 * notifyData again. Objects added with addCalendarObject or dropped with clearEvents show up only
 * at the next notifyData. Day matching for markers, selection and CalendarDialog all goes through
 * isSameDay.
 */
package org.solmelor.calendarviewlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A month grid built in code: a header with previous and next buttons, the week-day names, and six
 * weeks of day cells. Each day shows a marker per calendar object on it, filled with the object's
 * color and ringed with its secondary color. Tapping a day of the shown month reports that day's
 * objects with the previously and newly selected dates.
 */
public class CalendarView extends LinearLayout {

    /**
     * month is zero-based, the same value getShownMonth returns.
     */
    public interface OnMonthChangedListener {
        void onMonthChanged(int month, int year);
    }

    public interface OnItemClickListener {
        /**
         * addedEvents is the tapped day's objects and may be empty; previousDate equals
         * selectedDate's old value, which can be the same day when a day is tapped twice.
         */
        void onItemClicked(List<CalendarObject> addedEvents, Calendar previousDate, Calendar selectedDate);
    }

    /**
     * Fields are set once in the constructor, and the date Calendar is kept as passed in.
     */
    public static class CalendarObject {
        private final String title;
        private final String id;
        private final Calendar date;
        private final int color;
        private final int secondaryColor;
        private final double lat;
        private final double lng;

        public CalendarObject(String title, String id, Calendar date, int color, int secondaryColor,
                              double lat, double lng) {
            this.title = title;
            this.id = id;
            this.date = date;
            this.color = color;
            this.secondaryColor = secondaryColor;
            this.lat = lat;
            this.lng = lng;
        }

        public String getTitle() { return title; }
        public String getId() { return id; }
        public Calendar getDate() { return date; }
        public int getColor() { return color; }
        public int getSecondaryColor() { return secondaryColor; }
        public double getLat() { return lat; }
        public double getLng() { return lng; }
    }

    /**
     * Fixed at construction, so the bold mark for today stays on the same day for as long as the
     * view lives.
     */
    private final Calendar currentDate = Calendar.getInstance();
    /** First day of the month on show. */
    private final Calendar shownMonth = Calendar.getInstance();
    /**
     * A clone, so replacing or changing the selection never touches currentDate.
     */
    private Calendar selectedDate = (Calendar) currentDate.clone();
    /**
     * Markers in a cell follow this list's order.
     */
    private final List<CalendarObject> calendarObjects = new ArrayList<>();
    private final Button previousButton;
    private final Button nextButton;
    private final TextView monthTitle;
    private final LinearLayout weeks;
    private OnMonthChangedListener onMonthChangedListener;
    private OnItemClickListener onItemClickListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // notifyData counts lead days from the 1st, and moveMonth keeps it on the 1st because
        // adding months to day 1 stays on day 1.
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        previousButton = new Button(context);
        previousButton.setText("<");
        previousButton.setOnClickListener(v -> moveMonth(-1));
        nextButton = new Button(context);
        nextButton.setText(">");
        nextButton.setOnClickListener(v -> moveMonth(1));
        monthTitle = new TextView(context);
        monthTitle.setGravity(Gravity.CENTER);
        monthTitle.setTypeface(Typeface.DEFAULT_BOLD);
        header.addView(previousButton);
        header.addView(monthTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(nextButton);
        addView(header);

        LinearLayout weekDays = new LinearLayout(context);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            // getShortWeekdays is indexed 1 to 7 from Sunday; with Monday (2) as the first day, i
            // = 0 gives (2 - 1 + 0) % 7 + 1 = 2 and i = 6 gives (1 + 6) % 7 + 1 = 1, Sunday last.
            name.setText(names[(currentDate.getFirstDayOfWeek() - 1 + i) % 7 + 1]);
            weekDays.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(weekDays);

        weeks = new LinearLayout(context);
        weeks.setOrientation(VERTICAL);
        addView(weeks);
        // Draws the current month's grid before any objects are added.
        notifyData();
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        onMonthChangedListener = listener;
    }

    public void setOnItemClickedListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Zero-based, as Calendar.MONTH. */
    public int getShownMonth() {
        return shownMonth.get(Calendar.MONTH);
    }

    public int getShownYear() {
        return shownMonth.get(Calendar.YEAR);
    }

    /** Today, when the view was made. */
    public Calendar getCurrentDate() {
        return currentDate;
    }

    public Button getPreviousButton() {
        return previousButton;
    }

    public Button getNextButton() {
        return nextButton;
    }

    /**
     * Not drawn until notifyData is called.
     */
    public void addCalendarObject(CalendarObject calendarObject) {
        calendarObjects.add(calendarObject);
    }

    /**
     * The markers vanish only at the next notifyData.
     */
    public void clearEvents() {
        calendarObjects.clear();
    }

    /** Redraws the shown month with the objects added so far. */
    public void notifyData() {
        // Full month name and year in the default locale, e.g. "March 2024" style.
        monthTitle.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(shownMonth.getTime()));
        weeks.removeAllViews();
        Calendar day = (Calendar) shownMonth.clone();
        // Step back to the first day of the week holding the 1st.
        int lead = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        // If the 1st is a Wednesday (4) and weeks start on Monday (2), lead = (4 - 2 + 7) % 7 = 2,
        // so the grid opens two days earlier; the added 7 keeps the remainder non-negative when
        // the 1st falls before the first week day.
        day.add(Calendar.DAY_OF_MONTH, -lead);
        // Six rows always suffice: at most 6 lead days plus 31 days is 37 cells, within 42.
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++) {
                // Each cell gets its own clone because day keeps advancing while the cell's click
                // handler holds on to the Calendar it was given.
                row.addView(dayCell((Calendar) day.clone()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            weeks.addView(row);
        }
    }

    private View dayCell(final Calendar date) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(4);
        cell.setPadding(padding, padding, padding, padding);
        TextView number = new TextView(getContext());
        number.setGravity(Gravity.CENTER);
        number.setText(String.valueOf(date.get(Calendar.DAY_OF_MONTH)));
        cell.addView(number);
        if (date.get(Calendar.MONTH) != getShownMonth()) {
            // Days of the neighbouring months only fill the grid.
            number.setTextColor(Color.LTGRAY);
            return cell;
        }
        // Selection takes precedence: a selected day gets the gray background, and today gets only
        // bold text when it is not selected.
        if (isSameDay(date, selectedDate)) {
            number.setTypeface(Typeface.DEFAULT_BOLD);
            cell.setBackgroundColor(Color.LTGRAY);
        } else if (isSameDay(date, currentDate)) {
            number.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Gathered once per redraw, so a tap reports the objects present at the last notifyData.
        final List<CalendarObject> dayObjects = getObjectsOn(date);
        LinearLayout markers = new LinearLayout(getContext());
        markers.setGravity(Gravity.CENTER);
        for (CalendarObject object : dayObjects) {
            View marker = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(object.getColor());
            dot.setStroke(dp(1), object.getSecondaryColor());
            marker.setBackground(dot);
            LayoutParams params = new LayoutParams(dp(7), dp(7));
            params.setMargins(dp(1), dp(2), dp(1), 0);
            markers.addView(marker, params);
        }
        // A fixed 9 dp strip keeps cells with and without markers the same height.
        cell.addView(markers, new LayoutParams(LayoutParams.MATCH_PARENT, dp(9)));
        // The grid is redrawn before the callback, so the listener sees the new selection already
        // shown; the handler works only on its captured values, so replacing this cell during the
        // redraw does not matter.
        cell.setOnClickListener(v -> {
            Calendar previousDate = selectedDate;
            selectedDate = date;
            notifyData();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClicked(dayObjects, previousDate, date);
            }
        });
        return cell;
    }

    private List<CalendarObject> getObjectsOn(Calendar date) {
        List<CalendarObject> dayObjects = new ArrayList<>();
        for (CalendarObject object : calendarObjects) {
            if (object.getDate() != null && isSameDay(object.getDate(), date)) {
                dayObjects.add(object);
            }
        }
        return dayObjects;
    }

    /**
     * Calendar.add carries into the year, e.g. December plus 1 gives January of the next year;
     * listeners are told only after the redraw.
     */
    private void moveMonth(int months) {
        shownMonth.add(Calendar.MONTH, months);
        notifyData();
        if (onMonthChangedListener != null) {
            onMonthChangedListener.onMonthChanged(getShownMonth(), getShownYear());
        }
    }

    /**
     * Same dp to pixel rounding as CalendarDialog, e.g. 7 dp at density 3.0 gives 21 px.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Package-private so CalendarDialog can share it; compares year and day of year only, so times
     * of day are ignored.
     */
    static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
