// Stand-in for SmartRefreshLayout 1.x's api.RefreshLayout (not served by the registries): the
// refreshing layout as its OnRefreshListener sees it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /**
     * Ends the running refresh after the given delay in milliseconds.
     */
    RefreshLayout finishRefresh(int delayed);
}
