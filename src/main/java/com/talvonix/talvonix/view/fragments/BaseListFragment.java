/*
 * onCreateView inflates the layout, takes the adapter once from getAdapter, and wires
 * pull-to-refresh, load-more, search and the reload image. onViewCreated shows the spinner, loads
 * local rows, then calls updateData when online or shows the offline message. Subclasses hand rows
 * to refreshData, which swaps them in and calls toggleEmptyView to end loading. The binding and
 * adapter exist only from onCreateView on, so search or refresh calls before then fail.
 */
package com.talvonix.talvonix.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvonix.talvonix.R;
import com.talvonix.talvonix.databinding.LayoutRecyclerViewsBinding;
import com.talvonix.talvonix.utils.Connectivity;
import com.talvonix.talvonix.utils.DialogUtilKt;
import com.talvonix.talvonix.view.model.BaseItem;
import com.talvonix.talvonix.view.widgets.LinearLayoutSpacingItemDecoration;
import com.talvonix.talvonix.view.widgets.LoadMoreFooterView;
import com.talvonix.talvonix.view.widgets.ParentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A searchable pull-to-refresh list of BaseItems. Subclasses give the adapter and its first data,
 * and load rows with loadDataFromDb/updateData, handing them to refreshData.
 */
public abstract class BaseListFragment extends MvvmFragment implements SearchView.OnTextChangeListener {

    /**
     * Set in onCreateView and public so subclasses reach the views.
     */
    public LayoutRecyclerViewsBinding binding;

    /**
     * Taken once from getAdapter. Search, refresh and the empty check all use this one instance.
     */
    private ParentAdapter parentAdapter;

    /**
     * The recycler's footer; it may be null, so each use checks it.
     */
    private LoadMoreFooterView loadMoreFooterView;

    public abstract ParentAdapter getAdapter();

    public abstract ArrayList<BaseItem> getData();

    /**
     * Loads the rows from the server; called on start when online and by the default pull-to-refresh.
     */
    public abstract void updateData();

    public String getDefaultText() {
        return getString(R.string.no_record_found);
    }

    public void onItemClick(BaseItem baseItem) {
    }

    /**
     * The default finds nothing more: the footer that the load-more listener set to LOADING is
     * hidden again. Subclasses that page override it.
     */
    public void onLoadMore() {
        if (loadMoreFooterView != null) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    /**
     * The default refresh asks the server just as on start.
     */
    public void onPullToRefresh() {
        updateData();
    }

    public void loadDataFromDb() {
    }

    /**
     * Also ends the loading state, so an offline start shows the local rows or the default text.
     */
    public void showInternetMsg() {
        DialogUtilKt.showMessage(getString(R.string.internet_missing_msg));
        toggleEmptyView();
    }

    /**
     * Search bar stays hidden unless a subclass returns VISIBLE.
     */
    public int getSearchVisibility() {
        return View.GONE;
    }

    /**
     * Also decides whether the empty state offers the reload image.
     */
    public boolean isPull2RefreshEnabled() {
        return true;
    }

    @Override
    public void onTextChange(@NonNull String queryText) {
        // Filtering is left to the adapter; the rows are not replaced.
        parentAdapter.onSearchText(queryText);
    }

    @Override
    public void onTextClear() {
        parentAdapter.onTextClear();
    }

    public ParentAdapter getParentAdapter() {
        return parentAdapter;
    }

    @Nullable
    public LoadMoreFooterView getLoadMoreFooterView() {
        return loadMoreFooterView;
    }

    /**
     * Replaces the shown rows with the given ones.
     */
    public void refreshData(List<? extends BaseItem> list) {
        parentAdapter.refreshItems(list);
        // Redraws every row after the swap.
        parentAdapter.notifyDataSetChanged();
        toggleEmptyView();
    }

    /**
     * Ends loading and refreshing, and shows the list, or the default text when it is empty.
     */
    public void toggleEmptyView() {
        // Stops the pull-to-refresh spinner whether or not rows came back.
        binding.rvSurveys.setRefreshing(false);
        binding.ivLoading.setVisibility(View.GONE);
        // With zero rows and refresh enabled, the text and reload image show and the list hides;
        // with refresh off, only the text shows.
        boolean isEmpty = parentAdapter.getItemCount() == 0;
        binding.tvNoData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.ivLoadData.setVisibility(isEmpty && isPull2RefreshEnabled() ? View.VISIBLE : View.GONE);
        binding.rvSurveys.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * The list is not hidden, so rows already shown stay visible while loading.
     */
    public void showLoadingView() {
        binding.ivLoading.setVisibility(View.VISIBLE);
        binding.tvNoData.setVisibility(View.GONE);
        binding.ivLoadData.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = LayoutRecyclerViewsBinding.inflate(inflater, container, false);
        binding.rvSurveys.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.rvSurveys.addItemDecoration(new LinearLayoutSpacingItemDecoration(getDivider()));
        // Asked once per view; later data reaches it through refreshData.
        parentAdapter = getAdapter();
        binding.rvSurveys.setIAdapter(parentAdapter);
        loadMoreFooterView = (LoadMoreFooterView) binding.rvSurveys.getLoadMoreFooterView();
        binding.rvSurveys.setRefreshEnabled(isPull2RefreshEnabled());
        binding.rvSurveys.setOnRefreshListener(this::onPullToRefresh);
        // Sets the footer to LOADING before onLoadMore, which is left to set it back when done;
        // the default does so at once.
        binding.rvSurveys.setOnLoadMoreListener(() -> {
            if (loadMoreFooterView != null) {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            }
            onLoadMore();
        });
        binding.searchLayout.setVisibility(getSearchVisibility());
        binding.tvNoData.setText(getDefaultText());
        // Tapping the reload image shows the spinner and asks the server again.
        binding.ivLoadData.setOnClickListener(v -> {
            showLoadingView();
            updateData();
        });
        return binding.getRoot();
    }

    /**
     * Loads the rows once the view exists: the local copy first, then the server when online.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoadingView();
        // Local rows come first, so something can show while the server call runs.
        loadDataFromDb();
        if (Connectivity.INSTANCE.isConnected(requireActivity())) {
            updateData();
        } else {
            // Offline, the server is not called, and the loading state ends here.
            showInternetMsg();
        }
    }
}
