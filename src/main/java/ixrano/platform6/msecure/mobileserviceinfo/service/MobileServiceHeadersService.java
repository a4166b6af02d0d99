/*
 * Provides create, read, update and delete for mobile service header records, each written through
 * MobileServiceHeadersDao, mirrored in BaseCacheManager and audited through SysLogUtil. Updates
 * load the stored row through the private findById, merge the incoming DTO into it and write that
 * merged object back. Most public methods log failures and rethrow them wrapped in DaoException,
 * but the full update and the batch delete let exceptions pass through unchanged. Headers can also
 * be listed by pid, which is how MobileServiceInfoService finds a service's headers before it
 * deletes them.
 */
package ixrano.platform6.msecure.mobileserviceinfo.service;

import ixrano.platform6.api.mobile.dto.MobileServiceHeadersDTO;
import ixrano.platform6.commons.utils.ComUtil;
import ixrano.platform6.commons.utils.PojoUtil;
import ixrano.platform6.core.exception.DaoException;
import ixrano.platform6.core.properties.PlatformConstant;
import ixrano.platform6.core.redisCacheManager.BaseCacheManager;
import ixrano.platform6.modules.system.syslog.service.SysLogUtil;
import ixrano.platform6.msecure.mobileserviceinfo.dao.MobileServiceHeadersDao;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MobileServiceHeadersService implements Serializable
{
    private static final Logger logger = LoggerFactory.getLogger(MobileServiceHeadersService.class);
    //序列号
    private static final long serialVersionUID = 1L;

    @Autowired
    private MobileServiceHeadersDao dao;

    @Autowired
    private BaseCacheManager baseCacheManager;

    /**
     *功能描述：根据主键查询
     *@return MobileServiceHeadersDTO
     *@params [id]
     */
    public MobileServiceHeadersDTO queryMobileServiceHeadersByPrimaryKey(String id) throws Exception
    {
        try
        {
            MobileServiceHeadersDTO dto = dao.findMobileServiceHeadersById(id);
            SysLogUtil.log4Query(dto);
            return dto;
        }
        catch(Exception e)
        {
            logger.error("searchMobileServiceHeaders出错：", e);
            // Any failure, including one from the audit call, is logged and rethrown as a
            // DaoException with an empty message and the original cause.
            throw new DaoException("", e);
        }
    }
    /**
     *功能描述：根据主键pid查询
     *@return List<MobileServiceHeadersDTO>
     *@params [pid]
     */
    public List<MobileServiceHeadersDTO> queryMobileServiceHeadersByPid(String pid) throws Exception
    {
        try
        {
            // Unlike the primary-key lookup, this list query writes no audit entry.
            return dao.findMobileServiceHeadersByPid(pid);
        }
        catch(Exception e)
        {
            logger.error("searchMobileServiceHeaders出错：", e);
            throw new DaoException("", e);
        }
    }


    /**
     *功能描述：增加
     *@return java.lang.String
     *@Param [dto]
     */
    public String insertMobileServiceHeaders(MobileServiceHeadersDTO dto) throws Exception
    {
        try
        {
            // The new id is set on the DTO before setSysProperties and the insert, so the database
            // row, the cache entry, the audit entry and the return value all carry the same id.
            String id = ComUtil.getId();
            dto.setId(id);
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);
            dao.insertMobileServiceHeaders(dto);
            // The cache is written only after the DAO insert returns, so a failed insert leaves
            // the cache untouched.
            baseCacheManager.insertCache(dto);
            SysLogUtil.log4Insert(dto);
            return id;
        }
        catch(Exception e)
        {
            logger.error("insertMobileServiceHeaders出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
     *功能描述：修改
     *@return int
     *@Param [dto]
     */
    public int updateMobileServiceHeaders(MobileServiceHeadersDTO dto) throws Exception
    {
        // The stored row is loaded first, and the audit entry receives the incoming and old
        // objects before setSysProperties and copyProperties touch either of them.
        MobileServiceHeadersDTO old = findById(dto.getId());
        SysLogUtil.log4Update(dto, old);
        PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
        PojoUtil.copyProperties(old, dto, true);
        // The merged old object, not the caller's dto, is what gets written and then cached.
        int count = dao.updateMobileServiceHeadersAll(old);
        // Zero affected rows means no stored row matched, so the method throws instead of
        // refreshing the cache.
        if (count == 0)
        {
            throw new DaoException("数据失效，请从新更新");
        }
        baseCacheManager.updateCache(old);
        return count;
    }


    /**
     *功能描述：选择字段修改
     *@return int
     */
    public int updateMobileServiceHeadersSensitive(MobileServiceHeadersDTO dto) throws Exception
    {
        try
        {
            // This follows the same load, audit, merge, write and cache order as the full update,
            // but it writes through the DAO's sensitive update and wraps any failure in
            // DaoException.
            MobileServiceHeadersDTO old = findById(dto.getId());
            SysLogUtil.log4Update(dto, findById(dto.getId()));
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
            PojoUtil.copyProperties(old, dto, true);
            int count = dao.updateMobileServiceHeadersSensitive(old);
            if (count == 0)
            {
                throw new DaoException("数据失效，请从新更新");
            }
            baseCacheManager.updateCache(old);
            return count;
        }
        catch (Exception e)
        {
            logger.error("searchDemoBusinessTrip出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
     *功能描述：根据主键删除
     *@return int
     *@Param [id]
     */
    public int deleteMobileServiceHeadersById(String id) throws Exception
    {
        // StringUtils.isEmpty rejects both null and "", and because this plain Exception is thrown
        // outside the try, it is not wrapped in DaoException.
        if (StringUtils.isEmpty(id))
        {
          throw  new Exception("删除失败！传入的参数主键为null");
        }
        try
        {
            // The row is loaded again only so that it can be audited before it is deleted.
            SysLogUtil.log4Delete(findById(id));
            int count = dao.deleteMobileServiceHeadersById(id);
            // The cache entry is removed by id, together with the table key and the DTO class,
            // after the database delete.
            baseCacheManager.deleteCacheById(id, "PLATFORM6_MOBILESERVICEHEADERS",
                    MobileServiceHeadersDTO.class);
            return count;
        }
        catch(Exception e)
        {
            logger.error("searchMobileServiceHeaders出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
     *功能描述：删除
     *@return int
     *@Param [dto]
     */
    public int deleteMobileServiceHeaders(MobileServiceHeadersDTO dto) throws Exception
    {
        try
        {
            // The caller's DTO is audited and passed to deleteCache as given, and only its id is
            // used for the database delete; no reload happens.
            SysLogUtil.log4Delete(dto);
            int count = dao.deleteMobileServiceHeadersById(dto.getId());
            baseCacheManager.deleteCache(dto);
            return count;
        }
        catch(Exception e)
        {
            logger.error("searchMobileServiceHeaders出错：", e);
            throw new DaoException("", e);
        }
    }

    /**
     *功能描述：批量删除
     *@return int
     *@Param [ids]
     */
    public int deleteMobileServiceHeadersByIds(String[] ids) throws Exception
    {
        // result counts the ids processed, not the rows the DAO reported, so an id that matched
        // nothing still adds one; an exception on any id stops the loop and propagates without a
        // count.
        int result = 0;
        for(String id : ids)
        {
            deleteMobileServiceHeadersById(id);
            result++;
        }
        return result;
    }
    /**
     *功能描述：根据s主键id查询
     *@return MobileServiceHeadersDTO
     *@params [id]
     */
    private MobileServiceHeadersDTO findById(String id) throws Exception
    {
        try
        {
            // Only DaoException is caught, logged and rethrown unchanged; any other exception
            // leaves without a log entry here.
            return dao.findMobileServiceHeadersById(id);
        }
        catch(DaoException e)
        {
            logger.error("searchMobileServiceHeaders出错：", e);
            throw e;
        }
    }

}
