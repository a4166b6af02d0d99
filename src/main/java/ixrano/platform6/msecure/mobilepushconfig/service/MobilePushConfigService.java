/*
 * Runs search, lookup, insert, update and delete for mobile push configuration records over
 * MobilePushConfigDao, logging lookups and changes through SysLogUtil. Update and delete first
 * reload the stored row through findById, so the log can record its prior state. Updates then
 * merge the incoming values onto that row and write it back. Insert assigns a fresh id and system
 * properties before saving. Several methods log failures and rethrow them as a DaoException with
 * an empty message and the original as its cause.
 */
package ixrano.platform6.msecure.mobilepushconfig.service;

import ixrano.platform6.commons.utils.ComUtil;
import ixrano.platform6.commons.utils.PojoUtil;
import ixrano.platform6.core.exception.DaoException;
import ixrano.platform6.core.mybatis.pagehelper.Page;
import ixrano.platform6.core.mybatis.pagehelper.PageHelper;
import ixrano.platform6.core.properties.PlatformConstant;
import ixrano.platform6.core.rest.msg.QueryReqBean;
import ixrano.platform6.core.rest.msg.QueryRespBean;
import ixrano.platform6.modules.system.syslog.service.SysLogUtil;
import ixrano.platform6.msecure.mobilepushconfig.dao.MobilePushConfigDao;
import ixrano.platform6.msecure.mobilepushconfig.dto.MobilePushConfigDTO;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MobilePushConfigService implements Serializable {
    private static final Logger logger = LoggerFactory.getLogger(MobilePushConfigService.class);
    private static final long serialVersionUID = 1L;

    @Autowired
    private MobilePushConfigDao dao;

    public QueryRespBean<MobilePushConfigDTO> searchMobilePushConfigByPage(QueryReqBean<MobilePushConfigDTO> queryReqBean) throws Exception {
        try {
            // The page parameters are registered before the DAO query runs, and the query returns
            // a Page that becomes the response result. Only a DaoException is logged here; other
            // exceptions pass through unlogged.
            PageHelper.startPage(queryReqBean.getPageParameter());
            MobilePushConfigDTO searchParams = queryReqBean.getSearchParams();
            Page<MobilePushConfigDTO> dataList = dao.searchMobilePushConfigByPage(searchParams);
            QueryRespBean<MobilePushConfigDTO> queryRespBean = new QueryRespBean<MobilePushConfigDTO>();
            queryRespBean.setResult(dataList);
            return queryRespBean;
        } catch (DaoException de) {
            logger.error("searchMobilePushConfigByPaging出错：", de);
            throw de;
        }
    }

    /**
     * Unpaged variant of the search: every matching row comes back as a list, and any failure is
     * wrapped in a DaoException.
     */
    public List<MobilePushConfigDTO> searchMobilePushConfig(QueryReqBean<MobilePushConfigDTO> queryReqBean) throws Exception{
        try {
            MobilePushConfigDTO searchParams = queryReqBean.getSearchParams();
            return dao.searchMobilePushConfig(searchParams);
        } catch (Exception e) {
            logger.error("searchMobilePushConfig出错：", e);
            throw new DaoException("", e);
        }
    }

    public MobilePushConfigDTO queryMobilePushConfigByPrimaryKey(String id) throws Exception{
        try {
            MobilePushConfigDTO dto = dao.findMobilePushConfigById(id);
            // Unlike the private findById, this public lookup writes a query log entry for the
            // fetched record.
            SysLogUtil.log4Query(dto);
            return dto;
        } catch (Exception e) {
            logger.error("searchMobilePushConfig出错：", e);
            throw new DaoException("", e);
        }
    }

    public String insertMobilePushConfig(MobilePushConfigDTO dto) throws Exception{
        try {
            // Any id the caller set is replaced by a generated one, and that generated id is what
            // the method returns.
            String id = ComUtil.getId();
            dto.setId(id);
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);
            dao.insertMobilePushConfig(dto);
            SysLogUtil.log4Insert(dto);
            return id;
        } catch (Exception e) {
            logger.error("insertMobilePushConfig出错：", e);
            throw new DaoException("", e);
        }
    }

    public int updateMobilePushConfig(MobilePushConfigDTO dto) throws Exception {
        // Has no try block, so DAO and copy exceptions, including the zero-count one below, reach
        // the caller as thrown.
        MobilePushConfigDTO old = findById(dto.getId());
        SysLogUtil.log4Update(dto, old);
        PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
        // The incoming values are copied onto the stored row, and that merged row is what the DAO
        // writes.
        PojoUtil.copyProperties(old,dto,true);
        int ret = dao.updateMobilePushConfigAll(old);
        // Zero affected rows means the record was not updated, so the call fails instead of
        // returning 0.
        if(ret == 0){
            throw new DaoException("数据失效，请从新更新");
        }
        return ret;
    }

    public int updateMobilePushConfigSensitive(MobilePushConfigDTO dto) throws Exception {
        try {
            MobilePushConfigDTO old = findById(dto.getId());
            SysLogUtil.log4Update(dto, old);
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
            PojoUtil.copyProperties(old, dto, true);
            // Follows the same load, log, merge and write steps as updateMobilePushConfig, but
            // through the DAO's sensitive update. The zero-count DaoException is itself caught
            // below and rewrapped.
            int count = dao.updateMobilePushConfigSensitive(old);
            if (count == 0) {
                throw new DaoException("数据失效，请从新更新");
            }
            return count;
        } catch (Exception e) {
            logger.error("searchDemoBusinessTrip出错：", e);
            throw new DaoException("", e);
        }
    }

    public int deleteMobilePushConfigById(String id) throws Exception{
        // A null or empty id is rejected before any logging or DAO call.
        if (StringUtils.isEmpty(id)) {
            throw new Exception("删除失败！传入的参数主键为null");
        }
        try {
            // The record must be read before the delete, because the log needs its contents and
            // the row is gone afterwards.
            SysLogUtil.log4Delete(findById(id));
            return dao.deleteMobilePushConfigById(id);
        } catch (Exception e) {
            logger.error("deleteMobilePushConfig出错：", e);
            throw new DaoException("", e);
        }
    }

    public int deleteMobilePushConfigByIds(String[] ids) throws Exception{
        int result = 0;
        // The ids are deleted one at a time in array order. The first failure throws, and later
        // ids are not attempted. A null array throws at the loop.
        for (String id : ids) {
            deleteMobilePushConfigById(id);
            // Counts ids processed, not rows deleted: an id matching no row still adds 1.
            result++;
        }
        return result;
    }
    /**
     * Plain lookup with no query log entry, used internally by the update and delete methods.
     */
    private MobilePushConfigDTO findById(String id) throws Exception {
        try {
            return dao.findMobilePushConfigById(id);
        } catch (DaoException de) {
            logger.error("findMobilePushConfig出错：", de);
            throw de;
        }
    }
}
