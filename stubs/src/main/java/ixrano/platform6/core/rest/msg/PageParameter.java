package ixrano.platform6.core.rest.msg;

import java.io.Serializable;

/**
 * Stand-in for the platform's paging parameter: the page asked for (from 1), its size, and the
 * count of all matching rows once the query has run. Bound from the request params page and rows.
 */
public class PageParameter implements Serializable {
    private static final long serialVersionUID = 1L;

    private int page = 1;
    private int rows = 10;
    private long totalCount;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}
