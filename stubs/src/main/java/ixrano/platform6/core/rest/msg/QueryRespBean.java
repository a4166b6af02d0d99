package ixrano.platform6.core.rest.msg;

import ixrano.platform6.core.mybatis.pagehelper.Page;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the platform's query response: one page of rows and the paging parameter that
 * carries the count of all matches.
 */
public class QueryRespBean<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<T> result;
    private PageParameter pageParameter;

    public void setResult(Page<T> page) {
        this.result = page;
        this.pageParameter = page.getPageParameter();
    }

    public List<T> getResult() {
        return result;
    }

    public PageParameter getPageParameter() {
        return pageParameter;
    }
}
