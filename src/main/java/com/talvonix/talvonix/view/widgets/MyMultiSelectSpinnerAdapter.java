/*
 * Spinner adapter for multi-select lists that draws each row as a CheckedTextView with a checkbox
 * mark. It keeps its own copy of the selected item strings and reuses the parent's row text and
 * highlight logic.
 */
package com.talvonix.talvonix.view.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.talvonix.talvonix.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

public class MyMultiSelectSpinnerAdapter extends MySpinnerAdapter {
    public ArrayList<String> selected_items = new ArrayList<>();
    public Context context;

    public MyMultiSelectSpinnerAdapter(Activity context, int resource, List objects, ArrayList<String> selected_items) {
        super(context, resource, objects);
        this.context = context;
        // Copies the strings, so later changes to the caller's list do not affect this adapter.
        this.selected_items.addAll(selected_items);
    }

    @Override
    public void setSelectedItems(ArrayList<String> selected_items) {
        this.selected_items.clear();
        this.selected_items.addAll(selected_items);
    }

    @Override
    public ArrayList<String> getSelectedItems() {
        // Returns the internal list itself, so changes made by the caller change the adapter's
        // selection.
        return selected_items;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        final View view = mInflater.inflate(mResource, parent, false);
        final CheckedTextView textView = (CheckedTextView) view.findViewById(android.R.id.text1);
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        textView.setCheckMarkDrawable(R.drawable.checkbox_button_bg);

        // If a selected position is set, this overrides the text color chosen above.
        updateTextView(textView, position);
        return view;
    }
}
