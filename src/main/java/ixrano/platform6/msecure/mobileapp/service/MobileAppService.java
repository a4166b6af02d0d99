/*
 * Manages mobile app records through MobileAppDao while keeping the cache held by BaseCacheManager
 * and the system log in step with each write. Reads go straight to the DAO. Inserts assign a
 * generated id and system fields before writing. Updates load the stored row, merge the incoming
 * values into it and write that merged object. Deleting an app first removes each of its version
 * records through MobileAppVersionService, then deletes the app row and its cache entry. Many
 * methods log a failure and rethrow it wrapped in DaoException.
 */
package ixrano.platform6.msecure.mobileapp.service;

import ixrano.platform6.api.mobile.dto.MobileAppDTO;
import ixrano.platform6.api.mobile.dto.MobileAppVersionDTO;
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
import ixrano.platform6.msecure.mobileapp.dao.MobileAppDao;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * MobileAppService 服务类
 *
 */
@Service
public class MobileAppService implements Serializable {
    private static final Logger logger = LoggerFactory.getLogger(MobileAppService.class);
    private static final long serialVersionUID = 1L;

    /**
     * MyBatis mapper for the app table; every read and write in this class goes through it.
     */
    @Autowired
    private MobileAppDao dao;

    /**
     * Used only by deleteMobileAppById, to find and delete the versions that belong to an app.
     */
    @Autowired
    private MobileAppVersionService serviceSub;

    /**
     * Write methods touch the cache only after their DAO call has returned without throwing.
     */
    @Autowired
    private BaseCacheManager baseCacheManager;


    /**
     * 分页搜索MobileApp
     *
     * @param queryReqBean 传入的查询条件
     * @return 分页结果
     */

    public QueryRespBean<MobileAppDTO> searchMobileAppByPage(QueryReqBean<MobileAppDTO> queryReqBean, String sfnConditions) throws Exception {
        try {
            // Paging is started before the DAO call so that the query that follows returns a Page
            // sized by the request's page parameters.
            PageHelper.startPage(queryReqBean.getPageParameter());
            MobileAppDTO searchParams = queryReqBean.getSearchParams();
            // Turns the free-form condition string into a SelfDefined object bound to the table
            // alias t1; the mapper receives it as sfnConditions next to the search bean.
            SelfDefinedQuery sdc = new SelfDefinedQuery(sfnConditions, "t1");
            Page<MobileAppDTO> dataList = dao.searchMobileAppByPage(searchParams, sdc.parseSql());

            QueryRespBean<MobileAppDTO> queryRespBean = new QueryRespBean<MobileAppDTO>();
            queryRespBean.setResult(dataList);

            return queryRespBean;
        } catch (DaoException e) {
            // Only DaoException is caught and logged here; any other exception leaves through the
            // throws clause without being logged.
            logger.error("searchMobileAppByPaging出错：", e);
            throw e;
        }
    }

    /**
     * 搜索MobileApp
     *
     * @param queryReqBean 传入的查询条件
     * @return MobileApp列表
     */

    public List<MobileAppDTO> searchMobileApp(QueryReqBean<MobileAppDTO> queryReqBean) throws Exception {
        try {
            MobileAppDTO searchParams = queryReqBean.getSearchParams();
            return dao.searchMobileApp(searchParams);
        } catch (Exception e) {
            logger.error("searchMobileApp出错：", e);
            throw new DaoException("", e);
        }
    }
    /**
     * Runs the same query as searchMobileApp but takes the DTO directly and declares no checked
     * exception, since the DaoException it throws is unchecked.
     */
    public List<MobileAppDTO> getMobileApp(MobileAppDTO dto) {
        try {
            return dao.searchMobileApp(dto);
        } catch (Exception e) {
            logger.error("getMobileApp出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
     * 根据主键获取MobileApp
     *
     * @param id 主键
     * @return MobileApp对象
     */

    public MobileAppDTO queryMobileAppByPrimaryKey(String id) throws Exception {
        try {
            MobileAppDTO dto = dao.findMobileAppById(id);
            SysLogUtil.log4Query(dto);
            return dto;
        } catch (Exception e) {
            logger.error("searchMobileApp出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
     * 插入MobileApp
     *
     * @param dto 数据对象
     * @return 主键
     */

    public String insertMobileApp(MobileAppDTO dto) throws Exception {
        try {
            // The id is generated here rather than by the database, so the value returned always
            // equals the one written, cached and logged.
            String id = ComUtil.getId();
            dto.setId(id);

            // System fields are filled in before the insert so that the row, the cache entry and
            // the log all carry them.
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);
            dao.insertMobileApp(dto);
            baseCacheManager.insertCache(dto);
            SysLogUtil.log4Insert(dto);
            return id;
        } catch (Exception e) {
            logger.error("insertMobileApp出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
     * 更新MobileApp
     *
     * @param dto 带有主键的数据对象
     * @return 影响记录数
     */

    public int updateMobileApp(MobileAppDTO dto) throws Exception {
        // The stored row is read first so that log4Update can compare the incoming values with the
        // persisted ones. setSysProperties then runs on dto before the merge, so the system fields
        // it sets are copied into old together with the other fields.
        MobileAppDTO old = findById(dto.getId());
        SysLogUtil.log4Update(dto, old);
        PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
        //页面传过来的是脏数据对象，而old是数据库拿过来的持久数据对象。此处是将脏数据dto的值复制到old中
        PojoUtil.copyProperties(old, dto, true);
        int count = dao.updateMobileAppAll(old);
        // Zero affected rows is treated as a stale record and raised as DaoException; in that case
        // the cache is not updated.
        if (count == 0) {
            throw new DaoException("数据失效，请从新更新");
        }
        baseCacheManager.updateCache(old);
        return count;
    }

    /**
     * 更新MobileApp
     *
     * @param dto 带有主键的数据对象
     * @return 影响记录数
     */

    public int updateMobileAppSensitive(MobileAppDTO dto) throws Exception {
        // Follows the same read, log, merge and write steps as updateMobileApp. The difference is
        // that it writes through the DAO's Sensitive statement, so which columns change is decided
        // in the mapper.
        MobileAppDTO old = findById(dto.getId());
        SysLogUtil.log4Update(dto, old);
        PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
        //页面传过来的是脏数据对象，而old是数据库拿过来的持久数据对象。此处是将脏数据dto的值复制到old中
        PojoUtil.copyProperties(old, dto, true);
        int count = dao.updateMobileAppSensitive(old);
        if (count == 0) {
            throw new DaoException("数据失效，请从新更新");
        }
        baseCacheManager.updateCache(old);
        return count;
    }

    /**
     * 删除MobileApp
     *
     * @param id 主键
     * @return 影响记录数
     */

    public int deleteMobileAppById(String id) throws Exception {
        // A null or empty id is rejected with a plain Exception before any database work. Because
        // it is thrown outside the try, it is not wrapped.
        if (StringUtils.isEmpty(id)) {
            throw new Exception("删除失败！传入的参数主键为null");
        }
        try {
            // The record is read and logged before anything is deleted, because it cannot be read
            // afterwards.
            SysLogUtil.log4Delete(findById(id));
            MobileAppVersionDTO sub = null;
            // Child versions are deleted before the parent row. Each one goes through
            // deleteMobileAppVersion, which also logs it and drops its cache entry.
            List<MobileAppVersionDTO> sublist = serviceSub.queryMobileAppVersionByPid(id);
            Iterator<MobileAppVersionDTO> iterator = sublist.iterator();
            while (iterator.hasNext()) {
                sub = iterator.next();
                serviceSub.deleteMobileAppVersion(sub);
            }
            int count = dao.deleteMobileAppById(id);
            // The cache entry is removed by id under the key name PLATFORM6_MOBILEAPP.
            baseCacheManager.deleteCacheById(id, "PLATFORM6_MOBILEAPP", MobileAppDTO.class);
            return count;
        } catch (Exception e) {
            logger.error("searchMobileApp出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
     * The result counts calls, not affected rows. For example, ids {"a","b"} return 2 even if one
     * of them had no row. An exception from any id ends the loop and propagates.
     */
    public int deleteMobileAppByIds(String[] ids) throws Exception {
        int result = 0;

        for (String id : ids) {
            deleteMobileAppById(id);
            result++;
        }

        return result;
    }

    /**
     * Only a DaoException is logged here; other exceptions pass through unchanged.
     */
    private MobileAppDTO findById(String id) throws Exception {
        try {
            return dao.findMobileAppById(id);
        } catch (DaoException e) {
            logger.error("searchMobileApp出错：", e);
            throw e;
        }
    }
}
