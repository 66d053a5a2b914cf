// Stand-in for SmartRefreshLayout's RefreshState: written from the project's calls; not the library.
package com.scwang.smartrefresh.layout.constant;

/** States a refresh passes through, in order. */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish
}
