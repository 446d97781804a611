/*
 * Shows an AlertDialog listing the events that fall on one chosen day. The dialog is made through
 * Builder, which sets the context, the event list and the item listener, and is then set up with
 * setSelectedDate and setOnEventLocationClickListener before show is called. show filters the
 * event list by calendar day with CalendarView.isSameDay, builds one row per matching event inside
 * a scroll view, and sends taps to the two listener interfaces. Both setters must run before show,
 * because show reads the date and the location listener only while it builds rows.
 */
package org.solmelor.calendarviewlib;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvonix.talvonix.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Lists the events of the selected day. Tapping an event reports it, the location button of an
 * event that has a place reports it to the location listener, and the create button reports the
 * day.
 */
public class CalendarDialog {

    /**
     * Callbacks for the dialog's two actions; every call site checks the listener for null first,
     * so it may be left unset.
     */
    public interface OnCalendarDialogListener {
        void onEventClick(Event event);

        void onCreateEvent(Calendar calendar);
    }

    /**
     * Read only while rows are built; when it is null, no location buttons are added at all.
     */
    public interface onEventLocationClickListener {
        void onLocationClick(Event event);
    }

    private final Context context;
    /**
     * Stored as handed in by Builder, and read again at each show, so changes to the list between
     * calls to show are picked up.
     */
    private final List<Event> events;
    private final OnCalendarDialogListener listener;
    private onEventLocationClickListener locationClickListener;
    /**
     * Defaults to the moment this object was made, so without setSelectedDate the dialog lists
     * today's events.
     */
    private Calendar selectedDate = Calendar.getInstance();

    /**
     * Private, so instances come only from Builder.create.
     */
    private CalendarDialog(Context context, List<Event> events, OnCalendarDialogListener listener) {
        this.context = context;
        this.events = events;
        this.listener = listener;
    }

    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setOnEventLocationClickListener(onEventLocationClickListener listener) {
        locationClickListener = listener;
    }

    public void show() {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(16);
        list.setPadding(padding, dp(8), padding, 0);
        // The title is the selected date in the default locale's long style; the neutral button
        // passes the very Calendar held in selectedDate to onCreateEvent.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(DateFormat.getDateInstance(DateFormat.LONG).format(selectedDate.getTime()))
                .setNegativeButton(R.string.close, null)
                .setNeutralButton(R.string.create_event, (dialog, which) -> {
                    if (listener != null) listener.onCreateEvent(selectedDate);
                });
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);
        builder.setView(scrollView);
        // Created before the rows so each row's click lambda can capture it and dismiss it.
        final AlertDialog dialog = builder.create();
        List<Event> dayEvents = getEventsOn(selectedDate);
        // A day with no events still gets a dialog with one text line, so the create button stays
        // reachable.
        if (dayEvents.isEmpty()) {
            TextView empty = new TextView(context);
            empty.setText(R.string.no_record_found);
            list.addView(empty);
        }
        for (final Event event : dayEvents) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            View colorMark = new View(context);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(event.getColor());
            colorMark.setBackground(dot);
            // A 10 dp dot with an 8 dp gap before the title, e.g. 20 px and 16 px at density 2.0.
            LinearLayout.LayoutParams markParams = new LinearLayout.LayoutParams(dp(10), dp(10));
            markParams.setMarginEnd(dp(8));
            row.addView(colorMark, markParams);
            TextView title = new TextView(context);
            title.setText(event.getTitle());
            // Zero width with weight 1 lets the title take the remaining width, pushing any
            // location button to the row's end.
            row.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            // The button needs both a location listener and non-null auto-scheduler data; that
            // data is used here only as a presence test.
            if (locationClickListener != null && event.getAutoSchedulerData() != null) {
                Button location = new Button(context);
                location.setText(R.string.location);
                // Dismisses first, then reports, so the dialog is closed before the listener acts;
                // the row tap below does the same.
                location.setOnClickListener(v -> {
                    dialog.dismiss();
                    locationClickListener.onLocationClick(event);
                });
                row.addView(location);
            }
            row.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) listener.onEventClick(event);
            });
            list.addView(row);
        }
        dialog.show();
    }

    /**
     * Keeps the list's order and skips events whose date is null rather than passing them to
     * isSameDay.
     */
    private List<Event> getEventsOn(Calendar date) {
        List<Event> dayEvents = new ArrayList<>();
        for (Event event : events) {
            if (event.getDate() != null && CalendarView.isSameDay(event.getDate(), date)) {
                dayEvents.add(event);
            }
        }
        return dayEvents;
    }

    /**
     * Converts dp to pixels, rounding to the nearest: 16 dp at density 1.5 gives 24.
     */
    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults to an empty list, so a dialog created without setEventList always shows the
         * empty text.
         */
        private List<Event> events = new ArrayList<>();
        private OnCalendarDialogListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public static Builder instance(Context context) {
            return new Builder(context);
        }

        public Builder setEventList(List<Event> events) {
            this.events = events;
            return this;
        }

        public Builder setOnItemClickListener(OnCalendarDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public CalendarDialog create() {
            return new CalendarDialog(context, events, listener);
        }
    }
}
