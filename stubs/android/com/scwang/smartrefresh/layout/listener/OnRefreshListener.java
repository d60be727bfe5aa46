/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): not the real library; told when the user pulls to refresh. */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
