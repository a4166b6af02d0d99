package ixrano.platform6.core.mybatis.pagehelper;

import ixrano.platform6.core.rest.msg.PageParameter;

/**
 * Stand-in for the platform's paging helper: the next MyBatis query on this thread is paged by
 * PageInterceptor.
 */
public final class PageHelper {
    private static final ThreadLocal<PageParameter> PAGE = new ThreadLocal<>();

    private PageHelper() {
    }

    public static void startPage(PageParameter pageParameter) {
        PAGE.set(pageParameter);
    }

    /** Returns the page asked for on this thread, if any, and forgets it. */
    static PageParameter take() {
        PageParameter pageParameter = PAGE.get();
        PAGE.remove();
        return pageParameter;
    }
}
