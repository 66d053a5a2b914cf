// Stand-in for the youth banner library's OnBannerListener: written from the project's calls; not the library.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
