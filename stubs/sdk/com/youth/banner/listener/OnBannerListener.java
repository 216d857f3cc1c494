// Stand-in for youth banner 1.4's click listener (the served banner 2.x has another API).
package com.youth.banner.listener;

public interface OnBannerListener {
    void onBannerClick(int position);
}
