// Stand-in for SmartRefreshLayout's SpinnerStyle: written from the project's calls; not the library.
package com.scwang.smartrefresh.layout.constant;

/** How a header moves while pulled; Translate moves it together with the content. */
public enum SpinnerStyle {
    Translate
}
