/* Stand-in for the maker's base library: the load-more listener of its list view. */
package com.tataera.base.view;

public class EListView {
    public interface IXListViewListener {
        void onLoadMore();
    }
}
