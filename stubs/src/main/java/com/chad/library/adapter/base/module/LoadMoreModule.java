// Stand-in for BaseRecyclerViewAdapterHelper's load-more marker: an adapter that implements it gets a BaseLoadMoreModule.
package com.chad.library.adapter.base.module;

public interface LoadMoreModule {
}
