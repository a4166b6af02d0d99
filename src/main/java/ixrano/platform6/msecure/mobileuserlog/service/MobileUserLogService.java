/*
 * Reads and writes mobile-user login-log records through MobileUserLogDao. The paged search first
 * registers the request's paging settings with PageHelper. It then runs the dao query with the
 * search criteria and a parsed custom-condition value, and wraps the returned Page in a
 * QueryRespBean. The full-list and primary-key lookups wrap any failure in DaoException, while the
 * paged search, findById and save log and rethrow only DaoException. Saving assigns a fresh id and
 * the system insert properties before inserting.
 */
package ixrano.platform6.msecure.mobileuserlog.service;

import ixrano.platform6.api.mobile.dto.MobileUserLogDTO;
import ixrano.platform6.commons.utils.ComUtil;
import ixrano.platform6.commons.utils.PojoUtil;
import ixrano.platform6.core.exception.DaoException;
import ixrano.platform6.core.mybatis.pagehelper.Page;
import ixrano.platform6.core.mybatis.pagehelper.PageHelper;
import ixrano.platform6.core.properties.PlatformConstant;
import ixrano.platform6.core.rest.msg.QueryReqBean;
import ixrano.platform6.core.rest.msg.QueryRespBean;
import ixrano.platform6.core.sfn.intercept.SelfDefinedQuery;
import ixrano.platform6.modules.system.syslog.service.SysLogUtil;
import ixrano.platform6.msecure.mobileuserlog.dao.MobileUserLogDao;

import java.io.Serializable;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 移动应用用户登录日志管理Service类
 */
@Service
public class MobileUserLogService implements Serializable
{

    private static final Logger logger = LoggerFactory.getLogger(MobileUserLogService.class);

    private static final long   serialVersionUID = 1L;

    @Autowired
    private MobileUserLogDao                             dao;
    
    /**
     * 查询移动应用用户登录日志-分页
     *
     * @param queryReqBean    MobileUserLogDTO 查询参数
     * @param sfnConditions    自定义查询条件
     * @return QueryRespBean<MobileUserLogDTO> 移动应用用户登录日志分页集合
     * @throws Exception 错误
     */
    public QueryRespBean<MobileUserLogDTO> searchMobileUserLogByPage(QueryReqBean<MobileUserLogDTO> queryReqBean, String sfnConditions) throws Exception
    {

        // The paging call below must stay directly ahead of the dao query, because the settings it
        // registers are meant for the next query. Only DaoException is caught here; any other
        // exception propagates without being logged.
        try
        {
            // 开启分页
            PageHelper.startPage(queryReqBean.getPageParameter());
            // 根据查询条件获取分页集合
            MobileUserLogDTO searchParams = queryReqBean.getSearchParams();
            // The raw condition string is parsed together with the t1 qualifier, and parseSql()
            // yields the SelfDefined value that the dao's sfnConditions parameter takes.
            SelfDefinedQuery sdc = new SelfDefinedQuery(sfnConditions, "t1");
            
            Page<MobileUserLogDTO> dataList = dao.searchMobileUserLogByPage(searchParams, sdc.parseSql());
            QueryRespBean<MobileUserLogDTO> queryRespBean = new QueryRespBean<MobileUserLogDTO>();
            // 把分页集合组装到queryRespBean中
            queryRespBean.setResult(dataList);
            return queryRespBean;
        }
        catch (DaoException e)
        {
            MobileUserLogService.logger.error("searchMobileUserLogByPaging出错：", e);
            throw e;
        }
    }

    /**
     * 查询移动应用用户登录日志-不分页-查询结果为全部集合
     *
     * @param queryReqBean MobileUserLogDTO 查询参数
     * @return List<MobileUserLogDTO> 移动应用用户登录日志集合
     * @throws Exception 错误
     */
    public List<MobileUserLogDTO> searchMobileUserLog(QueryReqBean<MobileUserLogDTO> queryReqBean) throws Exception
    {
        // Unlike the paged search, every exception here is logged and rethrown as a DaoException
        // with an empty message and the original as its cause.
        try
        {
            // 根据查询条件获取集合
            MobileUserLogDTO searchParams = queryReqBean.getSearchParams();
            // No paging is started first, so the dao returns every matching row.
            return dao.searchMobileUserLog(searchParams);

        }
        catch (Exception e)
        {
            MobileUserLogService.logger.error("searchMobileUserLog出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
     * 按主键查询移动应用用户登录日志
     *
     * @param id 主键
     * @return MobileUserLogDTO 移动应用用户登录日志
     * @throws Exception 错误
     */
    public MobileUserLogDTO queryMobileUserLogByPrimaryKey(String id) throws Exception
    {
        try
        {
            MobileUserLogDTO dto = dao.findMobileUserLogById(id);
            // The record exactly as the dao returned it is passed to the system query log before
            // it is returned.
            SysLogUtil.log4Query(dto);
            return dto;
        }
        catch (Exception e)
        {
            MobileUserLogService.logger.error("searchMobileUserLog出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
     * 按主键查找移动应用用户登录日志
     *
     * @param id 主键id
     * @return MobileUserLogDTO 移动应用用户登录日志
     * @throws Exception 错误
     */
    private MobileUserLogDTO findById(String id) throws Exception
    {
        // Only DaoException is logged and rethrown; other exceptions pass through unlogged.
        try
        {
            return dao.findMobileUserLogById(id);
        }
        catch (DaoException e)
        {
            MobileUserLogService.logger.error("findMobileUserLog出错：", e);
            throw e;
        }
    }
    /**
     * 保存移动应用用户登录日志
     * @param entity
     * @return 成功插入的条数
     */
    public Integer save(MobileUserLogDTO entity) throws Exception
    {
        try
        {
            // 设置主键
            String id = ComUtil.getId();
            // Any id already on the entity is overwritten, so the insert always uses a newly
            // generated key. The entity is changed in place, so the caller's object carries the
            // new id after the call.
            entity.setId(id);
            // 设置创建人，创建时间，修改人，修改时间。
            PojoUtil.setSysProperties(entity, PlatformConstant.OpType.insert);
            // The result is the dao's insert count, boxed as an Integer.
            return dao.insertMobileUserLog(entity);
        }
        catch (DaoException e)
        {
            MobileUserLogService.logger.error("findMobileUserLog出错：", e);
            throw e;
        }
    }

}
