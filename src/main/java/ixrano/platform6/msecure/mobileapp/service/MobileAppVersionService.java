/*
 * Manages app version records the same way MobileAppService manages apps: it writes through
 * MobileAppVersionDao, keeps BaseCacheManager in step and logs through SysLogUtil. Versions can
 * also be listed by pid, which MobileAppService uses to find the versions of an app before
 * deleting it. There are two delete paths. Deleting by id re-reads the record for the log and
 * removes the cache entry by id and key name. Deleting by DTO uses the given object as it is for
 * both the log and the cache.
 */
package ixrano.platform6.msecure.mobileapp.service;

import ixrano.platform6.api.mobile.dto.MobileAppVersionDTO;
import ixrano.platform6.commons.utils.ComUtil;
import ixrano.platform6.commons.utils.PojoUtil;
import ixrano.platform6.core.exception.DaoException;
import ixrano.platform6.core.properties.PlatformConstant;
import ixrano.platform6.core.redisCacheManager.BaseCacheManager;
import ixrano.platform6.modules.system.syslog.service.SysLogUtil;
import ixrano.platform6.msecure.mobileapp.dao.MobileAppVersionDao;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * MobileAppVersionService 服务类
 *
 */
@Service
public class MobileAppVersionService implements Serializable {
    private static final Logger logger = LoggerFactory.getLogger(MobileAppVersionService.class);
    private static final long serialVersionUID = 1L;

    /**
     * The cache is changed only after the matching DAO write has returned.
     */
    @Autowired
    private BaseCacheManager baseCacheManager;

    @Autowired
    private MobileAppVersionDao dao;

    /**
     * 根据主键获取MobileAppVersion
     *
     * @param id 主键
     * @return MobileAppVersion对象
     */

    public MobileAppVersionDTO queryMobileAppVersionByPrimaryKey(String id) throws Exception {
        try {
            MobileAppVersionDTO dto = dao.findMobileAppVersionById(id);
            SysLogUtil.log4Query(dto);
            return dto;
        } catch (Exception e) {
            logger.error("searchMobileAppVersion出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
     * 根据pid获取MobileAppVersion
     *
     * @param pid 所属应用主键
     * @return MobileAppVersion列表
     */

    public List<MobileAppVersionDTO> queryMobileAppVersionByPid(String pid) throws Exception {
        // Returns every version whose pid matches. MobileAppService.deleteMobileAppById iterates
        // this list and deletes each element.
        try {
            return dao.findMobileAppVersionByPid(pid);
        } catch (Exception e) {
            logger.error("searchMobileAppVersion出错：", e);
            throw new DaoException("", e);
        }
    }
    /**
     * Searches by the fields set on dto and declares no checked exception, because DaoException is
     * unchecked.
     */
    public List<MobileAppVersionDTO> getMobileAppVersion(MobileAppVersionDTO dto) {
        try {
            return dao.searchMobileAppVersion(dto);
        } catch (Exception e) {
            logger.error("getMobileAppVersion出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
     * 插入MobileAppVersion
     *
     * @param dto 数据对象
     * @return 主键
     */

    public String insertMobileAppVersion(MobileAppVersionDTO dto) throws Exception {
        try {
            // The id is generated before the insert, so the returned id is the one stored, cached
            // and logged.
            String id = ComUtil.getId();
            dto.setId(id);

            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);
            dao.insertMobileAppVersion(dto);
            baseCacheManager.insertCache(dto);
            SysLogUtil.log4Insert(dto);
            return id;
        } catch (Exception e) {
            logger.error("insertMobileAppVersion出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
     * 更新MobileAppVersion
     *
     * @param dto 带有主键的数据对象
     * @return 影响记录数
     */

    public int updateMobileAppVersion(MobileAppVersionDTO dto) throws Exception {
        // The stored row is read so that log4Update can compare the old and new values. System
        // fields are set on dto before copyProperties merges dto into old, which is the object
        // that gets written and cached.
        MobileAppVersionDTO old = findById(dto.getId());
        SysLogUtil.log4Update(dto, old);
        PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);

        //页面传过来的是脏数据对象，而old是数据库拿过来的持久数据对象。此处是将脏数据dto的值复制到old中
        PojoUtil.copyProperties(old, dto, true);
        int count = dao.updateMobileAppVersionAll(old);
        // Zero affected rows means the record is stale; the exception is raised before the cache
        // is touched.
        if (count == 0) {
            throw new DaoException("数据失效，请从新更新");
        }
        baseCacheManager.updateCache(old);
        return count;
    }

    /**
     * 更新MobileAppVersion
     *
     * @param dto 带有主键的数据对象
     * @return 影响记录数
     */

    public int updateMobileAppVersionSensitive(MobileAppVersionDTO dto) throws Exception {
        // Unlike updateMobileAppVersion, the whole body sits inside the try. As a result, the
        // stale-record DaoException below is itself caught and wrapped in a new DaoException.
        try {
            MobileAppVersionDTO old = findById(dto.getId());
            SysLogUtil.log4Update(dto, findById(dto.getId()));
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);

            //页面传过来的是脏数据对象，而old是数据库拿过来的持久数据对象。此处是将脏数据dto的值复制到old中
            PojoUtil.copyProperties(old, dto, true);

            // Writes through the DAO's Sensitive statement; which columns change is decided in the
            // mapper.
            int count = dao.updateMobileAppVersionSensitive(old);
            if (count == 0) {
                throw new DaoException("数据失效，请从新更新");
            }
            baseCacheManager.updateCache(old);
            return count;
        } catch (Exception e) {
            logger.error("searchDemoBusinessTrip出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
     * 删除MobileAppVersion
     *
     * @param id 主键
     * @return 影响记录数
     */

    public int deleteMobileAppVersionById(String id) throws Exception {
        // A null or empty id fails with a plain Exception before the try, so it is not wrapped.
        if (StringUtils.isEmpty(id)) {
            throw new Exception("删除失败！传入的参数主键为null");
        }
        try {
            // The record is read and logged before it is deleted.
            SysLogUtil.log4Delete(findById(id));
            int count = dao.deleteMobileAppVersionById(id);
            // The cache entry is removed by id under the key name PLATFORM6_MOBILEAPPVERSION.
            baseCacheManager.deleteCacheById(id, "PLATFORM6_MOBILEAPPVERSION", MobileAppVersionDTO.class);
            return count;
        } catch (Exception e) {
            logger.error("searchMobileAppVersion出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
     * Uses the given DTO as it is: it does no empty-id check and does not re-read the row. The log
     * and the cache removal both use this object, and only its id reaches the DAO.
     */
    public int deleteMobileAppVersion(MobileAppVersionDTO dto) throws Exception {
        try {
            SysLogUtil.log4Delete(dto);
            int count = dao.deleteMobileAppVersionById(dto.getId());
            baseCacheManager.deleteCache(dto);
            return count;
        } catch (Exception e) {
            logger.error("searchMobileAppVersion出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
     * Counts one for each id processed, whatever the row count. For example, three ids give 3. The
     * first failure stops the loop.
     */
    public int deleteMobileAppVersionByIds(String[] ids) throws Exception {
        int result = 0;

        for (String id : ids) {
            deleteMobileAppVersionById(id);
            result++;
        }

        return result;
    }


    /**
     * Logs and rethrows only DaoException; other exceptions pass through.
     */
    private MobileAppVersionDTO findById(String id) throws Exception {
        try {
            return dao.findMobileAppVersionById(id);
        } catch (DaoException e) {
            logger.error("searchMobileAppVersion出错：", e);
            throw e;
        }
    }
}
