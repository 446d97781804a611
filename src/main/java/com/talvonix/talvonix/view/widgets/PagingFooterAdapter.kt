/*
 * Supplies the footer row of a Paging list, showing the load state of appended pages.
 * LoadStateAdapter decides when the footer exists and calls onBindViewHolder with the current
 * LoadState; the holder then sets the spinner, the retry button and the error text from it. Retry
 * taps call the onRetry lambda given by the owner.
 */
package com.talvonix.talvonix.view.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talvonix.talvonix.databinding.PaginationFooterBinding

class PagingFooterAdapter(val onRetry: () -> Unit) :
    LoadStateAdapter<PagingFooterAdapter.LoadStateViewHolder>() {

    /**
     * When true, the spinner stays hidden even in the Loading state; the owner sets it, and it
     * takes effect at the next bind.
     */
    var isRefreshing: Boolean = false

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, loadState: LoadState
    ): LoadStateViewHolder {
        val binding = PaginationFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoadStateViewHolder(binding)
    }

    inner class LoadStateViewHolder(val binding: PaginationFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(loadState: LoadState) {
            with(binding) {
                // Check if we should show loading spinner
                val showLoading = loadState is LoadState.Loading && !isRefreshing
                progressBar.visibility = if (showLoading) View.VISIBLE else View.GONE

                // Show retry button if load state is error
                retryButton.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE

                // Only Error states yield a message; for Loading or NotLoading it is null, which
                // hides the text view and clears its text.
                val errorMessage = (loadState as? LoadState.Error)?.error?.message
                errorMsg.visibility = if (!errorMessage.isNullOrBlank()) View.VISIBLE else View.GONE
                errorMsg.text = errorMessage

                // Set on each bind, although the button is visible only for errors.
                retryButton.setOnClickListener {
                    onRetry()
                }
            }
        }
    }
}
