package com.talvonix.talvonix.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.talvonix.talvonix.databinding.LayoutIrecyclerviewLoadMoreFooterLoadingViewBinding;

/**
 * Load-more footer of the IRecyclerView lists: the loading row shows while a page loads and
 * nothing shows otherwise. Lists reach it through IRecyclerView.getLoadMoreFooterView().
 */
public class LoadMoreFooterView extends FrameLayout {

    public enum Status {
        GONE, LOADING
    }

    private final View loadingView;
    private Status status;

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = LayoutIrecyclerviewLoadMoreFooterLoadingViewBinding
                .inflate(LayoutInflater.from(context), this, true).getRoot();
        setStatus(Status.GONE);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        loadingView.setVisibility(status == Status.LOADING ? View.VISIBLE : View.GONE);
    }
}
