/*
 * Callback for a click on a survey grid item at a position.
 */
package com.talvonix.talvonix.view.listeners;

import android.view.View;

import com.talvonix.talvonix.view.model.BaseItem;

public interface IShowSurveyDetails {

    void onSurveyGridClicked(BaseItem item, View view, int position);
}
