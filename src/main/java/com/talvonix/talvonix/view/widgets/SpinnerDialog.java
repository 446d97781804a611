/*
 * Searchable list dialog for picking SpinnerItems in single or multiple choice mode. The
 * constructor copies the items; showSpinerDialog builds the AlertDialog, picks the adapter by
 * choice mode and passes search text to the adapter's filter. After filtering, the adapter calls
 * IFilterItems to re-check chosen names or reapply the default selection. Clicks go to the bound
 * OnSpinerItemClick. setSelectedItems, updateList and the filter callbacks use listView and
 * adapter, so they need showSpinerDialog to have run first.
 */
package com.talvonix.talvonix.view.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;
import com.talvonix.talvonix.view.model.SpinnerItem;

import java.util.ArrayList;

public class SpinnerDialog {
    /**
     * Overwritten at show time by the OK or close label.
     */
    public String closeTitle = "close";
    public ArrayList<SpinnerItem> items;
    public OnSpinerItemClick onSpinerItemClick;
    public AlertDialog alertDialog;
    /**
     * Window animation style for the dialog; 0 unless set.
     */
    public int style;
    public String dTitle;
    public MySpinnerAdapter adapter;
    public Activity context;
    /**
     * Index into items of the last clicked name.
     */
    public int pos;
    public ListView listView;
    /**
     * Names checked in multiple choice mode, kept in click order.
     */
    public ArrayList<String> selectedItems = new ArrayList<>();

    public SpinnerDialog(Activity activity, ArrayList<SpinnerItem> items, String dialogTitle) {
        // The field has no initialiser, so a new list is always made; later changes to the
        // caller's list do not reach it.
        if (this.items == null) {
            this.items = new ArrayList<SpinnerItem>();
        }
        this.items.addAll(items);
        this.context = activity;
        this.dTitle = dialogTitle;

    }

    private void setDefaultSelection(String defaultVal, ArrayList<SpinnerItem> items) {
        for (int i = 0; i < items.size(); i++) {
            // Picks the first item whose name starts with defaultVal, ignoring case; an empty
            // defaultVal matches the first item. Example: "Apple", "Banana" with "ba" clears the
            // selection at index 0, then selects index 1.
            if (items.get(i).getName().toLowerCase().startsWith(defaultVal.toLowerCase())) {
                listView.clearFocus();
                final int position = i;
                // Posted so the selection applies after the list has handled the data change.
                listView.post(new Runnable() {

                    @Override
                    public void run() {
                        adapter.setSelected_position(position);
                        adapter.notifyDataSetChanged();
                        listView.setSelection(position);
                    }
                });
                break;
            } else {
                // Runs for each item before a match, so with no match the selection ends at -1.
                adapter.setSelected_position(-1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void bindOnSpinerListener(OnSpinerItemClick onSpinerItemClick) {
        this.onSpinerItemClick = onSpinerItemClick;
    }

    public ArrayList<SpinnerItem> getAllItems() {
        return items;
    }

    public ArrayList<String> getCheckedItems() {
        return selectedItems;
    }

    public void setFiltItems(ArrayList<SpinnerItem> items) {
        for (int i = 0; i < items.size(); ++i) {
            SpinnerItem spinerModel = items.get(i);
            // Positions are in the filtered list passed in, and each row is checked only if its
            // name is in selectedItems.
            if (selectedItems.indexOf(spinerModel.getName()) > -1) {
                listView.setItemChecked(i, true);
            } else {
                listView.setItemChecked(i, false);
            }
        }
    }

    public void setSelectedItems(ArrayList<String> items) {
        selectedItems.clear();
        selectedItems.addAll(items);
        for (String item : items) {
            // Names the adapter cannot find (negative position) are skipped.
            int itemPosition = adapter.getItemPosition(item);
            if (itemPosition >= 0)
                listView.setItemChecked(itemPosition, true);
        }
        adapter.setSelectedItems(items);
        adapter.notifyDataSetChanged();
    }

    public void showSpinerDialog(String defaultVal, int choiceMode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View v = context.getLayoutInflater().inflate(R.layout.dialog_layout, null);
        MaterialButton btnClose = (MaterialButton) v.findViewById(R.id.close);
        EditText searchBox = (EditText) v.findViewById(R.id.searchBox);
        TextView tvTitle = (TextView) v.findViewById(R.id.spinerTitle);
        AppCompatImageView ic_clear = (AppCompatImageView) v.findViewById(R.id.ic_clear);
        ic_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchBox.setText("");
            }
        });
        btnClose.setText(closeTitle);
        tvTitle.setText(dTitle);
        listView = (ListView) v.findViewById(R.id.list);
        IFilterItems filterItems;
        if (choiceMode == ListView.CHOICE_MODE_MULTIPLE) {
            // Multiple choice starts with no checked names in the adapter.
            adapter = new MyMultiSelectSpinnerAdapter(context, android.R.layout.simple_list_item_multiple_choice, items, new ArrayList<String>());
            filterItems = new IFilterItems() {
                @Override
                public void setFilterItems(ArrayList<SpinnerItem> items) {
                    setFiltItems(items);
                }
            };
        } else {
            adapter = new MySpinnerAdapter(context, R.layout.auto_complete_layout, items);
            filterItems = new IFilterItems() {
                @Override
                public void setFilterItems(ArrayList<SpinnerItem> items) {
                    setDefaultSelection(defaultVal, items);
                }
            };

        }
        adapter.setFilterListener(filterItems);
        listView.setChoiceMode(choiceMode);
        listView.setAdapter(adapter);
        builder.setView(v);
        alertDialog = builder.create();
        // Uses the style field; setting it after the dialog is shown has no effect on this dialog.
        alertDialog.getWindow().getAttributes().windowAnimations = style;
        // Back and outside taps do not close the dialog; only the button or a single choice click
        // does.
        alertDialog.setCancelable(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent1, View view, int position, long id) {
                // Each row view must be a TextView.
                TextView t = (TextView) view;
                // Looks up the clicked name in the full item list, so pos ignores filtering; if
                // two names match, the last wins.
                for (int i = 0; i < items.size(); ++i) {
                    if (t.getText().toString().toLowerCase().equals(items.get(i).getName().toLowerCase())) {
                        pos = i;
                    }
                }
                if (view instanceof CheckedTextView) {
                    // ListView has already toggled the row before calling this listener, so
                    // isChecked is the new state.
                    if (!((CheckedTextView) view).isChecked()) {
                        selectedItems.remove(t.getText().toString());
                    } else {
                        selectedItems.add(t.getText().toString());
                    }
                }
                // Requires bindOnSpinerListener before any click.
                onSpinerItemClick.onClick(t.getText().toString(), pos);
                if (choiceMode != ListView.CHOICE_MODE_MULTIPLE) {
                    alertDialog.dismiss();
                }
            }
        });
        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position1, long id) {
                // Keeps the adapter's highlight in step with keyboard or trackball selection.
                adapter.setSelected_position(position1);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters on every keystroke; the clear icon shows only while text is present.
                adapter.getFilter().filter(searchBox.getText().toString());
                ic_clear.setVisibility(searchBox.getText().toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        String close = context.getString(R.string.close);
        String ok = "OK";
        // Multiple choice dismisses with OK, since clicks there do not close the dialog.
        String closeText = choiceMode == ListView.CHOICE_MODE_MULTIPLE ? ok : close;
        btnClose.setText(closeText);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        // An empty default skips the initial selection.
        if (defaultVal.length() > 0) {
            setDefaultSelection(defaultVal, items);
        }
    }

    public void updateList(String defaultVal, ArrayList<SpinnerItem> items) {
        // Copies the list so filtering works on its own copy.
        this.items = new ArrayList<SpinnerItem>(items);
        adapter.updateActualList(items);
        adapter.updateItems(items);
        adapter.notifyDataSetChanged();
        // Reapplies the default against the new list.
        setDefaultSelection(defaultVal, items);
    }

    /**
     * Called by the adapter with the list that remains after filtering.
     */
    public interface IFilterItems {
        void setFilterItems(ArrayList<SpinnerItem> items);
    }
}
