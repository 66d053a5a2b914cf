// Stand-in for SmartRefreshLayout's RefreshLayout: written from the project's calls; not the library.
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as its header and listeners see it. */
public interface RefreshLayout {
}
