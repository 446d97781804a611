/*
 * ArrayAdapter for SpinnerItem rows that supports name filtering and highlighting one selected
 * row. It keeps actualList as the full list and items as the list currently shown, and getItem and
 * getCount read only items. The filter matches against actualList, writes the matches into items,
 * tells an optional SpinnerDialog.IFilterItems listener and refreshes. Both getView and
 * getDropDownView draw rows through createItemView and updateTextView, which subclasses can
 * override along with the selected-items hooks.
 */
package com.talvonix.talvonix.view.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.talvonix.talvonix.R;
import com.talvonix.talvonix.view.model.SpinnerItem;

import java.util.ArrayList;
import java.util.List;

public class MySpinnerAdapter extends ArrayAdapter<SpinnerItem> implements Filterable {
    public SpinnerDialog.IFilterItems filterListener;
    public final Context mContext;
    public final int mResource;
    public final LayoutInflater mInflater;
    /**
     * The list currently shown, replaced by filter results or updateItems.
     */
    public List<SpinnerItem> items = new ArrayList<>();
    /**
     * The unfiltered list that filtering searches. It changes only in the constructor and in
     * updateActualList.
     */
    public List<SpinnerItem> actualList = new ArrayList<>();
    /**
     * -1 means no row is highlighted, and updateTextView then leaves row colors as inflated.
     */
    public int selected_position = -1;
    public Filter myFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            FilterResults filterResults = new FilterResults();
            // With a null constraint, values stays null and count stays 0.
            if (constraint != null && actualList != null) {
                ArrayList<SpinnerItem> tempList = new ArrayList<>();
                for(int i = 0, s = actualList.size(); i < s; i++) {
                    SpinnerItem sp = actualList.get(i);
                    // The match is a case-insensitive prefix test. For example, "ka" matches
                    // "Kano" and "KADUNA" but not "Akwa".
                    if (sp.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        // Relies on SpinnerItem equality to drop repeats from the results.
                        if(!tempList.contains(sp)) {
                            tempList.add(sp);
                        }
                    }
                }
                filterResults.values = tempList;
                filterResults.count = tempList.size();
            }
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence contraint, FilterResults results) {
            // items is replaced before notifyDataSetChanged so the refreshed count and rows come
            // from the filtered list.
            updateItems((ArrayList<SpinnerItem>)results.values);
            if(filterListener != null) {
             filterListener.setFilterItems((ArrayList<SpinnerItem>)results.values);
            }
            notifyDataSetChanged();
        }

    };

    public MySpinnerAdapter(Activity context, int resource, List objects) {
        super(context, resource, 0, objects);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        // Both lists are separate copies of objects, so filtering items never shrinks actualList.
        items.clear();
        items.addAll(objects);
        actualList.clear();
        actualList.addAll(objects);
    }

    @Override
    public SpinnerItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }
    public View createItemView(int position, View convertView, ViewGroup parent){
        // A new row view is inflated on every call, and convertView is not reused.
        final View view = mInflater.inflate(mResource, parent, false);
        final TextView textView = (TextView) view.findViewById(R.id.text1);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        updateTextView(textView, position);
        return view;
    }
    public void setSelected_position(int position) {
        selected_position = position;
    }
    public void updateTextView(TextView textView, int position) {
        if(selected_position >= 0) {
            // The selected row gets white text on the primary color, and every other row is reset
            // to the default colors.
            if(position == selected_position) {
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
                textView.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            }
            else {
                textView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                textView.setTextColor(mContext.getResources().getColor(R.color.text_color));
            }
        }
        // A position past the end shows the first item. For example, with 3 items position 5 shows
        // item 0.
        position = position >= items.size() ? 0 : position;
        textView.setText(items.get(position).getName());
    }

    public Filter getFilter() {
        return myFilter;
    }
    public void setFilterListener(SpinnerDialog.IFilterItems listener) {
        filterListener = listener;
    }

    /**
     * Searches items, the filtered list, so the index refers to the rows currently shown. The name
     * match ignores case and returns the first match, or -1 if none.
     */
    public int getItemPosition(String name) {
        for (int i = 0; i < items.size(); i++) {
            if(items.get(i).getName().equalsIgnoreCase(name))
                return i;
        }
        return -1;
    }
    public void updateItems(ArrayList<SpinnerItem> list) {
        items.clear();
        items.addAll(list);
    }
    public void updateActualList(ArrayList<SpinnerItem> actualItems) {
        actualList.clear();
        actualList.addAll(actualItems);
    }
    /**
     * The base adapter has no multi-selection and returns an empty list.
     * MyMultiSelectSpinnerAdapter overrides both hooks.
     */
    public ArrayList<String> getSelectedItems() {return new ArrayList<>();};
    public void setSelectedItems(ArrayList<String> items){};

}
