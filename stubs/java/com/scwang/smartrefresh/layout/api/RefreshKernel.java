// Stand-in for SmartRefreshLayout's RefreshKernel: written from the project's calls; not the library.
package com.scwang.smartrefresh.layout.api;

/** Handed to a header when it is set up; the project's headers keep nothing from it. */
public interface RefreshKernel {
}
