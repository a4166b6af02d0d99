/*
 * Provides the service layer for mobile file-path configuration records, sitting between callers
 * and the MyBatis DAO. Lookups by id, inserts, updates and deletes are each recorded through
 * SysLogUtil, and most failures are logged and rethrown as DaoException. Both update paths load
 * the stored row through findById, log old against new, stamp update system properties on the
 * incoming DTO, merge it into the loaded row and send that row to the DAO, treating a zero count
 * as stale data. Paged search relies on PageHelper.startPage running just before the DAO query,
 * and bulk deletion reuses the single-id delete for each id.
 */
package ixrano.platform6.msecure.mobilefilepathconfig.service;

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
import ixrano.platform6.msecure.mobilefilepathconfig.dao.MobileFilePathConfigDao;
import ixrano.platform6.msecure.mobilefilepathconfig.dto.MobileFilePathConfigDTO;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MobileFilePathConfigService implements Serializable {
    private static final Logger logger = LoggerFactory
            .getLogger(MobileFilePathConfigService.class);
    private static final long serialVersionUID = 1L;

    @Autowired
    private MobileFilePathConfigDao dao;

    /**
     * 根据实体属性分页搜索MobileFilePathConfig对象
     *
     * @param queryReqBean
     * @return QueryRespBean<MobileFilePathConfigDTO>
     * @throws Exception
     */
    public QueryRespBean<MobileFilePathConfigDTO> searchMobileFilePathConfigByPage(
            QueryReqBean<MobileFilePathConfigDTO> queryReqBean, String sfnConditions) throws Exception {
        try {
            // The page setting has to be registered before the DAO call so that call becomes the
            // paged query that returns a Page; moving any other query in between would page that
            // query instead.
            PageHelper.startPage(queryReqBean.getPageParameter());
            MobileFilePathConfigDTO searchParams = queryReqBean.getSearchParams();
            // Custom filter conditions are parsed against the table alias t1, and the result is
            // bound to the DAO's sfnConditions parameter next to the search bean.
            SelfDefinedQuery sdc = new SelfDefinedQuery(sfnConditions, "t1");
            Page<MobileFilePathConfigDTO> dataList = dao.searchMobileFilePathConfigByPage(searchParams, sdc.parseSql());
            QueryRespBean<MobileFilePathConfigDTO> queryRespBean = new QueryRespBean<MobileFilePathConfigDTO>();
            queryRespBean.setResult(dataList);
            return queryRespBean;
        } catch (DaoException e) {
            logger.error("searchMobileFilePathConfigByPaging出错：", e);
            throw e;
        }
    }

    /**
     * 根据实体属性搜索MobileFilePathConfig列表
     *
     * @param queryReqBean
     * @return List<MobileFilePathConfigDTO>
     * @throws Exception
     */
    public List<MobileFilePathConfigDTO> searchMobileFilePathConfig(
            QueryReqBean<MobileFilePathConfigDTO> queryReqBean)throws Exception {
        try {
            MobileFilePathConfigDTO searchParams = queryReqBean.getSearchParams();
            return dao.searchMobileFilePathConfig(searchParams);
        } catch (Exception e) {
            logger.error("searchMobileFilePathConfig出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
     * 根据主键ID查询MobileFilePathConfig对象
     *
     * @param id
     * @return
     */
    public MobileFilePathConfigDTO queryMobileFilePathConfigByPrimaryKey(String id) throws Exception {
        try {
            MobileFilePathConfigDTO dto = dao.findMobileFilePathConfigById(id);
            SysLogUtil.log4Query(dto);
            return dto;
        } catch (Exception e) {
            logger.error("searchMobileFilePathConfig出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
     * 保存MobileFilePathConfig对象
     *
     * @param dto
     * @return
     */
    public String insertMobileFilePathConfig(MobileFilePathConfigDTO dto) throws Exception {
        try {
            // The id is generated here and set on the DTO before the system properties and the
            // insert, so the value returned is the stored key whatever count the insert reports.
            String id = ComUtil.getId();
            dto.setId(id);
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);
            dao.insertMobileFilePathConfig(dto);
            SysLogUtil.log4Insert(dto);

            return id;
        } catch (Exception e) {
            logger.error("insertMobileFilePathConfig出错：", e);
            throw new DaoException("", e);
        }

    }

    /**
     * 更新MobileFilePathConfig全部字段
     *
     * @param dto
     * @return
     */
    public int updateMobileFilePathConfig(MobileFilePathConfigDTO dto) throws Exception {
        // The current row is fetched before the DTO is changed, so the log entry compares the
        // incoming values with what was stored.
        MobileFilePathConfigDTO old = findById(dto.getId());
        SysLogUtil.log4Update(dto, old);
        PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
        PojoUtil.copyProperties(old, dto, true);
        // The loaded row, not the incoming DTO, is written, so the update carries whatever the
        // merge left in old, including fields the caller did not send.
        int ret = dao.updateMobileFilePathConfigAll(old);
        if (ret == 0) {
            throw new DaoException("数据失效，请从新更新");
        }
        return ret;
    }


    /**
     * 更新MobileFilePathConfig对象，只更新非空字段（推荐调用）
     *
     * @param dto 外界传入对象
     * @return
     */
    public int updateMobileFilePathConfigSensitive(MobileFilePathConfigDTO dto) throws Exception {
        try {
            MobileFilePathConfigDTO old = findById(dto.getId());
            SysLogUtil.log4Update(dto, old);
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
            PojoUtil.copyProperties(old, dto, true);
            int count = dao.updateMobileFilePathConfigSensitive(old);
            // This DaoException is thrown inside the try, so the catch below wraps it again in a
            // new DaoException with an empty message.
            if (count == 0) {
                throw new DaoException("数据失效，请从新更新");
            }
            return count;
        } catch (Exception e) {
            logger.error("searchDemoBusinessTrip出错：", e);
            throw new DaoException("", e);
        }

    }

    /**
     * 根据主键ID删除MobileFilePathConfig对象
     *
     * @param id 主键ID
     * @return
     */
    public int deleteMobileFilePathConfigById(String id) throws Exception {
        // A null or empty id fails before the try, so it reaches the caller as a plain Exception
        // rather than a DaoException.
        if (StringUtils.isEmpty(id)){
            throw new Exception("删除失败！传入的参数主键为null");
        }
        try{
            // The row is read and logged before it is deleted, because afterwards it could no
            // longer be loaded for the log.
            SysLogUtil.log4Delete(findById(id));
            return dao.deleteMobileFilePathConfigById(id);
        }catch (Exception e){
            logger.error("deleteMobileFilePathConfig出错：",e);
            throw new DaoException("",e);
        }
    }

    /**
     * 删除MobileFilePathConfig对象返回数值
     *
     * @param ids 主键数组IDS
     */
    public int deleteMobileFilePathConfigByIds(String[] ids) throws Exception {
        // result counts the ids handled, one per loop pass, not the row counts the DAO returns;
        // for three ids it is 3 even if one matched no row, and an empty array gives 0.
        int result = 0;
        for (String id : ids) {
            // An exception for one id ends the loop, and deletes already issued for earlier ids
            // are not reversed here.
            deleteMobileFilePathConfigById(id);
            result++;
        }
        return result;
    }

    /**
     * 根据ID查询
     * @param id
     * @return
     * @throws Exception
     */
    private MobileFilePathConfigDTO findById(String id) throws Exception {
        try{
            // Any exception other than DaoException propagates without being logged here.
            return dao.findMobileFilePathConfigById(id);
        }catch (DaoException e){
            logger.error("findMobileFilePathConfig出错：", e);
            throw e;
        }
    }
}
