// Stand-in for BaseRecyclerViewAdapterHelper's load-more controller: shows a footer row below the data and asks its
// listener for the next page when the footer comes into view.
package com.chad.library.adapter.base.module;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class BaseLoadMoreModule {
    private enum State { COMPLETE, LOADING, END, FAIL }

    private final BaseQuickAdapter<?, ?> adapter;
    private OnLoadMoreListener listener;
    private State state = State.COMPLETE;
    private boolean endGone;
    private boolean enableLoadMore;
    private boolean autoLoadMore = true;
    private boolean enableLoadMoreIfNotFullPage = true;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
        setEnableLoadMore(true);
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public void setEnableLoadMore(boolean enable) {
        if (enableLoadMore != enable) {
            enableLoadMore = enable;
            adapter.notifyDataSetChanged();
        }
    }

    public boolean isAutoLoadMore() {
        return autoLoadMore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public boolean isEnableLoadMoreIfNotFullPage() {
        return enableLoadMoreIfNotFullPage;
    }

    public void setEnableLoadMoreIfNotFullPage(boolean enable) {
        enableLoadMoreIfNotFullPage = enable;
    }

    public void loadMoreComplete() {
        state = State.COMPLETE;
        adapter.notifyDataSetChanged();
    }

    public void loadMoreEnd(boolean gone) {
        state = State.END;
        endGone = gone;
        adapter.notifyDataSetChanged();
    }

    public void loadMoreFail() {
        state = State.FAIL;
        adapter.notifyDataSetChanged();
    }

    public void reset() {
        state = State.COMPLETE;
    }

    public boolean hasLoadMoreView() {
        return listener != null && enableLoadMore && !adapter.getData().isEmpty() && !(state == State.END && endGone);
    }

    /**
     * The footer is a plain centred text row with fixed texts, unlike the library's load-more view
     * with its progress indicator, and it takes no clicks, where the library retries a failed load
     * on a tap.
     */
    public View createView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void bind(View footer) {
        ((TextView) footer).setText(state == State.LOADING ? "正在加载…" : state == State.END ? "没有更多了" : state == State.FAIL ? "加载失败" : "");
    }

    /** Called for each bound row: binding the last row starts loading the next page, also again after a failed one. */
    public void autoLoadMore(int position) {
        RecyclerView rv = adapter.getRecyclerView();
        // The library starts loading only from the complete state; here a failed state also starts
        // it again when the last row is bound.
        if (!autoLoadMore || !hasLoadMoreView() || (state != State.COMPLETE && state != State.FAIL) || position < adapter.getItemCount() - 1 || rv == null) {
            return;
        }
        if (!enableLoadMoreIfNotFullPage && !rv.canScrollVertically(1) && !rv.canScrollVertically(-1)) {
            return;
        }
        state = State.LOADING;
        rv.post(() -> {
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
            listener.onLoadMore();
        });
    }
}
