/*
 * Callback that receives the chosen item's text and position from a spinner list.
 */
package com.talvonix.talvonix.view.widgets;

public interface OnSpinerItemClick {
    void onClick(String s, int pos);
}
