package cn.com.soldeza.ui.fragment;

import cn.com.soldeza.database.SearchDao;

/**
 * The Home fragment and the search DAO that SearchSaveCoroutine saves through; the DAO may be null.
 */
public final class HomeFragmentSearchScope {
    public final HomeFragment fragment;
    public final SearchDao dao;

    public HomeFragmentSearchScope(HomeFragment fragment, SearchDao dao) {
        this.fragment = fragment;
        this.dao = dao;
    }
}
