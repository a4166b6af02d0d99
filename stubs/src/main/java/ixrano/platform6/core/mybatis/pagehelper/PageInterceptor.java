/*
 * After PageHelper.startPage, the next query stores its full match count as totalCount and returns
 * only the rows from offset (page−1)×rows in a Page; a page below 1 counts as 1.
 */
package ixrano.platform6.core.mybatis.pagehelper;

import ixrano.platform6.core.rest.msg.PageParameter;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.scripting.defaults.DefaultParameterHandler;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;

/**
 * Stand-in for the platform's paging plug-in. After PageHelper.startPage, the next query counts
 * all its matches and returns a Page holding only the rows of the page asked for.
 */
@Intercepts(@Signature(type = Executor.class, method = "query",
        args = {MappedStatement.class, Object.class, RowBounds.class, ResultHandler.class}))
public class PageInterceptor implements Interceptor {

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        PageParameter pageParameter = PageHelper.take();
        if (pageParameter == null) {
            return invocation.proceed();
        }
        Object[] args = invocation.getArgs();
        MappedStatement ms = (MappedStatement) args[0];
        BoundSql boundSql = ms.getBoundSql(args[1]);
        Executor executor = (Executor) invocation.getTarget();
        try (PreparedStatement ps = executor.getTransaction().getConnection()
                .prepareStatement("select count(*) from (" + boundSql.getSql() + ") page_count")) {
            new DefaultParameterHandler(ms, args[1], boundSql).setParameters(ps);
            try (ResultSet rs = ps.executeQuery()) {
                rs.next();
                pageParameter.setTotalCount(rs.getLong(1));
            }
        }
        if (pageParameter.getRows() > 0) {
            args[2] = new RowBounds((Math.max(pageParameter.getPage(), 1) - 1) * pageParameter.getRows(),
                    pageParameter.getRows());
        }
        Page<Object> page = new Page<>();
        page.addAll((List<?>) invocation.proceed());
        page.setPageParameter(pageParameter);
        return page;
    }
}
