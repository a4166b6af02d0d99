package ixrano.platform6.core.mybatis.pagehelper;

import ixrano.platform6.core.rest.msg.PageParameter;

import java.util.ArrayList;

/**
 * Stand-in for the platform's page result: the rows of one page and the paging parameter whose
 * totalCount is the count of all matches.
 */
public class Page<E> extends ArrayList<E> {
    private static final long serialVersionUID = 1L;

    private PageParameter pageParameter;

    public PageParameter getPageParameter() {
        return pageParameter;
    }

    public void setPageParameter(PageParameter pageParameter) {
        this.pageParameter = pageParameter;
    }
}
