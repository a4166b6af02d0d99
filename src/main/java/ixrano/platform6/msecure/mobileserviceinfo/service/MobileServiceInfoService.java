/*
 * Manages mobile service info records: paged and filtered searches, lookup by primary key, insert,
 * update and delete, with every write mirrored in BaseCacheManager and audited through SysLogUtil.
 * Deleting a service first removes its child headers through MobileServiceHeadersService and its
 * command infos through MobileCommandInfoService, both found by using the service id as pid. Only
 * then are the service row and its cache entry deleted. Updates load the stored row, merge the
 * incoming DTO into it and write the merged object. Most methods log failures and rethrow them
 * wrapped in DaoException.
 */
package ixrano.platform6.msecure.mobileserviceinfo.service;

import ixrano.platform6.api.mobile.dto.MobileCommandInfoDTO;
import ixrano.platform6.api.mobile.dto.MobileServiceHeadersDTO;
import ixrano.platform6.api.mobile.dto.MobileServiceInfoDTO;
import ixrano.platform6.commons.utils.ComUtil;
import ixrano.platform6.commons.utils.PojoUtil;
import ixrano.platform6.core.exception.DaoException;
import ixrano.platform6.core.mybatis.pagehelper.Page;
import ixrano.platform6.core.mybatis.pagehelper.PageHelper;
import ixrano.platform6.core.properties.PlatformConstant;
import ixrano.platform6.core.redisCacheManager.BaseCacheManager;
import ixrano.platform6.core.rest.msg.QueryReqBean;
import ixrano.platform6.core.rest.msg.QueryRespBean;
import ixrano.platform6.core.sfn.intercept.SelfDefinedQuery;
import ixrano.platform6.modules.system.syslog.service.SysLogUtil;
import ixrano.platform6.msecure.mobileserviceinfo.dao.MobileServiceInfoDao;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MobileServiceInfoService implements Serializable
{
    private static final Logger logger = LoggerFactory.getLogger(MobileServiceInfoService.class);
    //序列号
    private static final long serialVersionUID = 1L;

    @Autowired
    private MobileServiceInfoDao dao;
    @Autowired
    private MobileServiceHeadersService serviceHeadersService;
    @Autowired
    private MobileCommandInfoService commandInfoService;

    @Autowired
    private BaseCacheManager baseCacheManager;

    /**
     *功能描述：根据分页查询
     *@return QueryRespBean<MobileServiceInfoDTO>
     *@params [QueryReqBean, sfnConditions]
     */
    public QueryRespBean<MobileServiceInfoDTO> searchMobileServiceInfoByPage(QueryReqBean<MobileServiceInfoDTO> queryReqBean, String sfnConditions) throws Exception
    {
        try
        {
            // startPage runs immediately before the DAO query, so the request's paging parameters
            // are already set when that query executes.
            PageHelper.startPage(queryReqBean.getPageParameter());
            MobileServiceInfoDTO searchParams = queryReqBean.getSearchParams();

            // SelfDefinedQuery turns the free-form sfnConditions into SQL using the table alias
            // t1, and that SQL is passed to the DAO alongside the search parameters.
            SelfDefinedQuery sdc = new SelfDefinedQuery(sfnConditions, "t1");
            Page<MobileServiceInfoDTO> dataList = dao.searchMobileServiceInfoByPage(searchParams, sdc.parseSql());

            QueryRespBean<MobileServiceInfoDTO> queryRespBean = new QueryRespBean();
            // The Page returned by the DAO goes into the response as it is.
            queryRespBean.setResult(dataList);
            return queryRespBean;
        }
        catch(DaoException e)
        {
            // Only DaoException is caught and rethrown; other exceptions, such as one from
            // startPage or parseSql, leave unlogged and unwrapped.
            logger.error("searchMobileServiceInfoByPaging出错：", e);
            throw e;
        }
    }
    /**
     *功能描述：查询条件查询
     *@return List<MobileServiceInfoDTO>
     *@params [QueryReqBean]
     */
    public List<MobileServiceInfoDTO> searchMobileServiceInfo(QueryReqBean<MobileServiceInfoDTO> queryReqBean) throws Exception
    {
        try
        {
            MobileServiceInfoDTO searchParams = queryReqBean.getSearchParams();
            // Unlike the paged search, no startPage call precedes this query.
            return dao.searchMobileServiceInfo(searchParams);
        }
        catch(Exception e)
        {
            logger.error("searchMobileServiceInfo出错：", e);
            throw new DaoException("", e);
        }
    }
    /**
     *功能描述：根据主键查询
     *@return MobileServiceInfoDTO
     *@params [id]
     */
    public MobileServiceInfoDTO queryMobileServiceInfoByPrimaryKey(String id) throws Exception
    {
        try
        {
            // The loaded DTO is audited as a query before it is returned, and any failure is
            // wrapped in DaoException.
            MobileServiceInfoDTO dto = dao.findMobileServiceInfoById(id);
            SysLogUtil.log4Query(dto);
            return dto;
        }
        catch(Exception e)
        {
            logger.error("searchMobileServiceInfo出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
     *功能描述：增加
     *@return java.lang.String
     *@Param [dto]
     */
    public String insertMobileServiceInfo(MobileServiceInfoDTO dto) throws Exception
    {
        try
        {
            // The generated id is set before setSysProperties, the insert, the cache write and the
            // audit, and it is returned so the caller can address the new row.
            String id = ComUtil.getId();
            dto.setId(id);
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);
            dao.insertMobileServiceInfo(dto);
            baseCacheManager.insertCache(dto);
            SysLogUtil.log4Insert(dto);
            return id;
        }
        catch(Exception e)
        {
            logger.error("insertMobileServiceInfo出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
     *功能描述：修改
     *@return int
     *@Param [dto]
     */
    public int updateMobileServiceInfo(MobileServiceInfoDTO dto) throws Exception
    {
        // Nothing here is caught, so a DaoException from findById, from the DAO update or from the
        // zero-count check reaches the caller directly.
        MobileServiceInfoDTO old = findById(dto.getId());
        SysLogUtil.log4Update(dto, old);
        PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
        PojoUtil.copyProperties(old, dto, true);
        // The merged old object, not dto, is written and then cached; if zero rows are affected
        // the method throws before the cache is touched.
        int count = dao.updateMobileServiceInfoAll(old);
        if (count == 0)
        {
            throw new DaoException("数据失效，请从新更新");
        }
        baseCacheManager.updateCache(old);
        return count;
    }


    /**
     *功能描述：更新选定字段MobileServiceInfo
     *@return int
     *@Param [dto]
     */
    public int updateMobileServiceInfoSensitive(MobileServiceInfoDTO dto) throws Exception
    {
        // This matches the full update step for step, except that the merged object is written
        // through the DAO's sensitive update.
        MobileServiceInfoDTO old = findById(dto.getId());
        SysLogUtil.log4Update(dto, old);
        PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
        PojoUtil.copyProperties(old, dto, true);
        int count = dao.updateMobileServiceInfoSensitive(old);
        if (count == 0)
        {
            throw new DaoException("数据失效，请从新更新");
        }
        baseCacheManager.updateCache(old);
        return count;
    }
    /**
     *功能描述：根据主键删除
     *@return int
     *@Param [id]
     */
    public int deleteMobileServiceInfoById(String id) throws Exception
    {
        // StringUtils.isEmpty rejects both null and "", and this plain Exception is thrown before
        // the try, so it is not wrapped in DaoException.
        if (StringUtils.isEmpty(id))
        {
            throw  new Exception("删除失败！传入的参数主键为null");
        }
        try
        {
            // The loaded row feeds the delete audit entry; children are found by the id itself.
            SysLogUtil.log4Delete(findById(id));
            // Child headers are deleted one by one through the headers service, so each header
            // gets its own audit entry and cache removal.
            for(MobileServiceHeadersDTO header : serviceHeadersService.queryMobileServiceHeadersByPid(id)) {
                serviceHeadersService.deleteMobileServiceHeaders(header);
            }
            // Command info children are removed in the same way, after the headers and before the
            // parent row.
            for(MobileCommandInfoDTO commandInfo : commandInfoService.queryMobileCommandInfoByPid(id)) {
                commandInfoService.deleteMobileCommandInfo(commandInfo);
            }
            // The parent row is deleted only after all of its children, and count covers only this
            // parent row; an exception while deleting a child skips the parent delete and is
            // rewrapped below.
            int count = dao.deleteMobileServiceInfoById(id);
            // The parent's cache entry is removed by id, together with its table key and DTO
            // class, after the database delete.
            baseCacheManager.deleteCacheById(id, "PLATFORM6_MOBILESERVICEINFO",
                    MobileServiceInfoDTO.class);
            return count;
        }
        catch(Exception e)
        {
            logger.error("searchMobileServiceInfo出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
     *功能描述：批量删除
     *@return int
     *@Param [ids]
     */
    public int deleteMobileServiceInfoByIds(String[] ids) throws Exception
    {
        // result counts the ids processed, not the rows deleted; the first id that throws stops
        // the loop, and the exception propagates without a count.
        int result = 0;
        for(String id : ids)
        {
            deleteMobileServiceInfoById(id);
            result++;
        }
        return result;
    }
    /**
     *功能描述：根据s主键id查询
     *@return MobileServiceInfoDTO
     *@params [id]
     */
    private MobileServiceInfoDTO findById(String id) throws Exception
    {
        try
        {
            // Only DaoException is caught, logged and rethrown unchanged; any other exception
            // passes through without a log entry here.
            return dao.findMobileServiceInfoById(id);
        }
        catch(DaoException e)
        {
            logger.error("searchMobileServiceInfo出错：", e);
            throw e;
        }
    }

}
