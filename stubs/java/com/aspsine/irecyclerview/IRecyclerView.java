// Stand-in for the IRecyclerView library's com.aspsine.irecyclerview.IRecyclerView (not served by
// any registry): a RecyclerView with a pull-to-refresh header above its items and a load-more
// footer below them. The header and footer views are inflated from the layouts that the XML
// attributes refreshHeaderLayout and loadMoreFooterLayout name.
package com.aspsine.irecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pulling the list down from its top reveals the refresh header; letting go once the whole header
 * shows calls the OnRefreshListener and keeps the header shown until setRefreshing(false).
 * Scrolling to the end of the list calls the OnLoadMoreListener. Both are on by default.
 */
public class IRecyclerView extends RecyclerView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_LOAD_MORE_FOOTER = Integer.MIN_VALUE + 1;

    private final FrameLayout refreshHeaderContainer;
    private final FrameLayout loadMoreFooterContainer;
    private View loadMoreFooterView;
    private int refreshHeaderHeight;
    /**
     * The library also reads refreshEnabled and loadMoreEnabled XML attributes; this stub ignores
     * them and takes only the two layout attributes.
     */
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private float lastTouchY = -1;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private Adapter iAdapter;

    public IRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public IRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeaderContainer = new FrameLayout(context);
        refreshHeaderContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        loadMoreFooterContainer = new FrameLayout(context);
        loadMoreFooterContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int headerLayout = 0;
        int footerLayout = 0;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("refreshHeaderLayout".equals(attrs.getAttributeName(i))) {
                headerLayout = attrs.getAttributeResourceValue(i, 0);
            } else if ("loadMoreFooterLayout".equals(attrs.getAttributeName(i))) {
                footerLayout = attrs.getAttributeResourceValue(i, 0);
            }
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        if (headerLayout != 0) {
            View header = inflater.inflate(headerLayout, refreshHeaderContainer, false);
            refreshHeaderHeight = header.getLayoutParams().height;
            if (refreshHeaderHeight <= 0) {
                header.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                refreshHeaderHeight = header.getMeasuredHeight();
            }
            // The header keeps its own height at the container's bottom; the container clips it.
            refreshHeaderContainer.addView(header, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, refreshHeaderHeight, Gravity.BOTTOM));
        }
        if (footerLayout != 0) {
            loadMoreFooterView = inflater.inflate(footerLayout, loadMoreFooterContainer, false);
            loadMoreFooterContainer.addView(loadMoreFooterView);
        }
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && loadMoreEnabled && !refreshing && onLoadMoreListener != null
                        && iAdapter != null && iAdapter.getItemCount() > 0 && !canScrollVertically(1)) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows or hides the refresh header; it does not call the OnRefreshListener. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // The header jumps to its new height at once, where the library animates the change.
        setRefreshHeaderHeight(refreshing ? refreshHeaderHeight : 0);
    }

    public View getLoadMoreFooterView() {
        return loadMoreFooterView;
    }

    public Adapter getIAdapter() {
        return iAdapter;
    }

    /** Shows the adapter's items between the refresh header and the load-more footer. */
    public void setIAdapter(Adapter adapter) {
        iAdapter = adapter;
        setAdapter(new WrapperAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int pulled = refreshHeaderContainer.getLayoutParams().height;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastTouchY < 0 ? 0 : e.getY() - lastTouchY;
                lastTouchY = e.getY();
                if (refreshEnabled && !refreshing && onRefreshListener != null && refreshHeaderHeight > 0
                        && isAtTop() && (dy > 0 || pulled > 0)) {
                    setRefreshHeaderHeight(Math.max(0, Math.min(refreshHeaderHeight * 2, pulled + (int) (dy / 2))));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastTouchY = -1;
                if (!refreshing && pulled > 0) {
                    boolean release = pulled >= refreshHeaderHeight && e.getActionMasked() == MotionEvent.ACTION_UP;
                    setRefreshing(release);
                    if (release) {
                        onRefreshListener.onRefresh();
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /** The header row is laid out at the top; canScrollVertically(-1) skips it while it is empty. */
    private boolean isAtTop() {
        return refreshHeaderContainer.getParent() == this && refreshHeaderContainer.getTop() >= getPaddingTop();
    }

    /**
     * Unlike the library, no RefreshTrigger callbacks reach a header view while it is pulled,
     * released or reset.
     */
    private void setRefreshHeaderHeight(int height) {
        ViewGroup.LayoutParams params = refreshHeaderContainer.getLayoutParams();
        params.height = height;
        refreshHeaderContainer.setLayoutParams(params);
    }

    /** Position 0 is the refresh header, the last position the load-more footer. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private final class WrapperAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapperAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition + 1, toPosition + 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_LOAD_MORE_FOOTER;
            }
            return adapter.getItemViewType(position - 1);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType != TYPE_REFRESH_HEADER && viewType != TYPE_LOAD_MORE_FOOTER) {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            View container = viewType == TYPE_REFRESH_HEADER ? refreshHeaderContainer : loadMoreFooterContainer;
            if (container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            ViewHolder holder = new ViewHolder(container) { };
            // The one container view must never sit in two holders, so its holder is not reused.
            holder.setIsRecyclable(false);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type != TYPE_REFRESH_HEADER && type != TYPE_LOAD_MORE_FOOTER) {
                adapter.onBindViewHolder(holder, position - 1);
            }
        }
    }
}
