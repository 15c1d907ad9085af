// Stand-in for SmartRefreshLayout 1.x's listener.OnRefreshListener (not served by the
// registries): called when a refresh starts, by a pull or by autoRefresh().
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
