/*
 * Adds paging, id generation, system-field stamping and audit logging through SysLogUtil around
 * MobileUpdateSmartDao for mobile update records. Reads go straight to the DAO. Insert and the
 * update methods stamp fields with PojoUtil, and the updates also log old against new values.
 * Deletes log the stored row before removing it, and the batch delete removes attachments first.
 * Most methods wrap any exception in a DaoException that keeps the cause. The paged search,
 * findById and getHighUpdateVersion catch only DaoException and rethrow it unchanged, and
 * updateMobileUpdateSmart has no try block at all.
 */
package ixrano.platform6.msecure.mobileupdatesmart.service;

import ixrano.platform6.api.mobile.dto.MobileUpdateSmartDTO;
import ixrano.platform6.commons.utils.ComUtil;
import ixrano.platform6.commons.utils.PojoUtil;
import ixrano.platform6.core.exception.DaoException;
import ixrano.platform6.core.mybatis.pagehelper.Page;
import ixrano.platform6.core.mybatis.pagehelper.PageHelper;
import ixrano.platform6.core.properties.PlatformConstant;
import ixrano.platform6.core.rest.msg.QueryReqBean;
import ixrano.platform6.core.rest.msg.QueryRespBean;
import ixrano.platform6.modules.system.sysfileupload.service.SwfUploadService;
import ixrano.platform6.modules.system.syslog.service.SysLogUtil;
import ixrano.platform6.msecure.mobileupdatesmart.dao.MobileUpdateSmartDao;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MobileUpdateSmartService implements Serializable{

    private final static Logger logger = LoggerFactory.getLogger(MobileUpdateSmartService.class);
    private static final long serialVersionUID = 1L;
    @Autowired
    private MobileUpdateSmartDao dao;
    @Autowired
    private SwfUploadService sysAttachmentAPI;

    /**
    * @Description: 根据条件分页查询
    * @param queryReqBean
    * @return query
    * @throws Exception
    */
    public QueryRespBean<MobileUpdateSmartDTO> searchMobileUpdateSmartByPage(QueryReqBean<MobileUpdateSmartDTO> queryReqBean) throws Exception {
        try {
            // startPage must run right before the DAO call, since the paging it sets applies to
            // the next query. The returned Page is stored as the result list.
            PageHelper.startPage(queryReqBean.getPageParameter());
            MobileUpdateSmartDTO searchParams = queryReqBean.getSearchParams();
            Page<MobileUpdateSmartDTO> dataList = dao.searchMobileUpdateSmartByPage(searchParams);
            QueryRespBean<MobileUpdateSmartDTO> queryRespBean = new QueryRespBean<MobileUpdateSmartDTO>();
            queryRespBean.setResult(dataList);
            return queryRespBean;
        } catch (DaoException e) {
            logger.error("searchMobileUpdateSmartByPaging出错：", e);
            throw e;
        }
    }

    /**
    * @Description: 根据条件查询
    * @param queryReqBean
    * @return java.util.List<ixrano.platform6.api.mobile.dto.MobileUpdateSmartDTO>
    * @throws Exception
    */
    public List<MobileUpdateSmartDTO> searchMobileUpdateSmart(QueryReqBean<MobileUpdateSmartDTO> queryReqBean) throws Exception {
        try {
            MobileUpdateSmartDTO  searchParams = queryReqBean.getSearchParams();
            // Not paged: the result holds every row that matches the search params.
            return dao.searchMobileUpdateSmart(searchParams);
        } catch (Exception e) {
            logger.error("searchMobileUpdateSmart出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
    * @Description: 根据主键查询
    * @param id
    * @return ixrano.platform6.api.mobile.dto.MobileUpdateSmartDTO
    * @throws Exception
    */
    public MobileUpdateSmartDTO queryMobileUpdateSmartByPrimaryKey(String id) throws Exception {
        try {
            MobileUpdateSmartDTO dto = dao.findMobileUpdateSmartById(id);
            // The read is logged before it is returned, including when the id matches no row.
            SysLogUtil.log4Query(dto);
            return dto;
        } catch (Exception e) {
            logger.error("searchMobileUpdateSmart出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
    * @Description: 保存
    * @param dto
    * @return java.lang.String
    * @throws Exception
    */
    public String insertMobileUpdateSmart(MobileUpdateSmartDTO dto) throws Exception {
        try {
            // The id is generated here and overwrites any id on the DTO. The same value is
            // returned, so callers get the key of the new row.
            String id = ComUtil.getId();
            dto.setId(id);
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);
            dao.insertMobileUpdateSmart(dto);
            SysLogUtil.log4Insert(dto);
            return id;
        } catch (Exception e) {
            logger.error("insertMobileUpdateSmart出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
    * @Description: 全部更新
    * @param dto
    * @return int
    * @throws Exception
    */
    public int updateMobileUpdateSmart(MobileUpdateSmartDTO dto) throws Exception {
        // Loads the stored row and logs it against the incoming values before any change. The copy
        // then fills old from dto, and old is what gets written. A count of 0 means no row was
        // updated and raises DaoException.
        MobileUpdateSmartDTO old = this.findById(dto.getId());
        SysLogUtil.log4Update(dto, old);
        PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
        PojoUtil.copyProperties(old, dto, true);
        int ret = dao.updateMobileUpdateSmartAll(old);
        if (ret == 0) {
            throw new DaoException("数据失效，请从新更新");
        }
        return ret;
    }

    /**
    * @Description: 修改
    * @param dto
    * @return int
    * @throws Exception
    */
    public int updateMobileUpdateSmartSensitive(MobileUpdateSmartDTO dto) throws Exception {
        try {
            // Same flow as updateMobileUpdateSmart, but it writes through the DAO's sensitive
            // update. A zero count raises DaoException inside the try, so the caller sees it
            // wrapped in a second DaoException.
            MobileUpdateSmartDTO old = this.findById(dto.getId());
            SysLogUtil.log4Update(dto, old);
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
            PojoUtil.copyProperties(old, dto, true);
            int count = dao.updateMobileUpdateSmartSensitive(old);
            if(count == 0) {
                throw new DaoException("数据失效，请从新更新");
            }
            return count;
        } catch (Exception e) {
            logger.error("searchDemoBusinessTrip出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
    * @Description: 删除
    * @param id
    * @return int
    * @throws Exception
    */
    public int deleteMobileUpdateSmartById(String id) throws Exception {
        // A null or empty id is rejected with a plain Exception before the try, so it is not
        // wrapped in DaoException.
        if (StringUtils.isEmpty(id)) {
            throw new Exception("删除失败！传入的参数主键为null");
        }
        try {
            // The stored row is read and logged before the delete runs, so the log records its
            // content from before removal.
            SysLogUtil.log4Delete(this.findById(id));
            return dao.deleteMobileUpdateSmartById(id);
        } catch (Exception e) {
            logger.error("deleteMobileUpdateSmart出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
    * @Description: 删除关联与多表
    * @param ids
    * @return int
    * @throws Exception
    */
    public int deleteMobileUpdateSmartByIds(String[] ids) throws Exception {
        // Counts the ids processed. An empty array returns 0. An exception on any id stops the
        // loop and propagates, so the ids after it are not processed.
        int result = 0;
        for(String id : ids){
            sysAttachmentAPI.deleteAttachByFormId(id);
            deleteMobileUpdateSmartById(id);
            result++;
        }
        return result;
    }

    /**
    * @Description: 根据主键查询单表
    * @param id
    * @return ixrano.platform6.api.mobile.dto.MobileUpdateSmartDTO 返回查询结果
    * @throws Exception
    */
    private MobileUpdateSmartDTO findById(String id) throws Exception {
        // Only DaoException is caught and logged here. Other exceptions pass through to the
        // caller's own handler.
        try {
            return dao.findMobileUpdateSmartById(id);
        } catch (DaoException e) {
            logger.error("findMobileUpdateSmart出错：", e);
            throw e;
        }
    }

    /**
     * Passes both version strings to the DAO as the named parameters "smartversion" and
     * "appversion".
     */
    public List<MobileUpdateSmartDTO> getHighUpdateVersion(String smartversion,String appversion) {
        try {
            return dao.getHighUpdateVersion(smartversion,appversion);
        } catch (DaoException e) {
            logger.error("getHighUpdateVersion出错：", e);
            throw e;
        }
    }
}
