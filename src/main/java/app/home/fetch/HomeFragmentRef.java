package app.home.fetch;

import cn.com.soldeza.ui.fragment.HomeFragment;

/**
 * Holds the Home fragment for the download actions built from it.
 */
public final class HomeFragmentRef {
    public final HomeFragment fragment;

    public HomeFragmentRef(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
