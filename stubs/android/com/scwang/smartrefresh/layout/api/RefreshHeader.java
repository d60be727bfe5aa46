/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): not the real library; a header view shown above the content while refreshing. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** Called when a refresh starts (true) and when it ends (false). */
    void onRefreshing(boolean refreshing);
}
