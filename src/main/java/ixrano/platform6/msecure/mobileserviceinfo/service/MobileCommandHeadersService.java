/*
 * Service layer over the command-headers mapper that keeps a cache in step through
 * BaseCacheManager: inserts and updates write the cache after the database call, deletes evict
 * after the database delete. Each write is audit-logged by SysLogUtil. Inserts get an id from
 * ComUtil; updates load the stored row, run PojoUtil.copyProperties with the caller's DTO and
 * write the stored row, failing on a zero count.
 */
package ixrano.platform6.msecure.mobileserviceinfo.service;

import ixrano.platform6.api.mobile.dto.MobileCommandHeadersDTO;
import ixrano.platform6.commons.utils.ComUtil;
import ixrano.platform6.commons.utils.PojoUtil;
import ixrano.platform6.core.exception.DaoException;
import ixrano.platform6.core.properties.PlatformConstant;
import ixrano.platform6.core.redisCacheManager.BaseCacheManager;
import ixrano.platform6.modules.system.syslog.service.SysLogUtil;
import ixrano.platform6.msecure.mobileserviceinfo.dao.MobileCommandHeadersDao;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description mobilecommandheaders service
 */
@Service
public class MobileCommandHeadersService implements Serializable {
	private static final Logger logger = LoggerFactory.getLogger(MobileCommandHeadersService.class);
    private static final long serialVersionUID = 1L;
	@Autowired
    private MobileCommandHeadersDao dao;
	@Autowired
	private BaseCacheManager baseCacheManager;
	
    public MobileCommandHeadersDTO queryMobileCommandHeadersByPrimaryKey(String id)throws Exception {
    	try {
	    	// This public lookup audit-logs the read and wraps any failure as a DaoException with
	    	// an empty message; findById does neither.
	    	MobileCommandHeadersDTO dto = dao.findMobileCommandHeadersById(id);
	    	SysLogUtil.log4Query(dto);
			return dto; 
		} catch (Exception e) {
			logger.error("searchMobileCommandHeaders出错：",e);
			throw new DaoException("",e);
		}
	}
    
    public List<MobileCommandHeadersDTO> queryMobileCommandHeadersByPid(String pid)throws Exception {
    	try {
    		return dao.findMobileCommandHeadersByPid(pid);
		} catch (Exception e) {
			logger.error("searchMobileCommandHeaders出错：",e);
			throw new DaoException("",e);
		}
	}

    public String insertMobileCommandHeaders(MobileCommandHeadersDTO dto) throws Exception {
        try {
        	// The id is always generated here, overwriting any id on the caller's DTO, which is
        	// also the id returned.
        	String  id = ComUtil.getId();
            dto.setId(id);
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);//设置系统属性
            dao.insertMobileCommandHeaders(dto);
            // The cache is filled only after the mapper insert returns; if caching or logging then
            // fails, the caller gets DaoException although the row already exists.
            baseCacheManager.insertCache(dto);
            SysLogUtil.log4Insert(dto); 
            return id; 
        } catch (Exception e) {
            logger.error("insertMobileCommandHeaders出错：",e);
            throw new DaoException("",e); 
        }
    }

    public int updateMobileCommandHeaders(MobileCommandHeadersDTO mobilecommandheadersDto) throws Exception {
        MobileCommandHeadersDTO old = findById(mobilecommandheadersDto.getId());
        // Logged before system fields and the copy change anything, so the entry compares the raw
        // request with the stored row.
        SysLogUtil.log4Update(mobilecommandheadersDto, old);
        PojoUtil.setSysProperties(mobilecommandheadersDto, PlatformConstant.OpType.update);
        PojoUtil.copyProperties(old, mobilecommandheadersDto, true);
        int count = dao.updateMobileCommandHeadersAll(old);
        // Checked before the cache write, so a zero count leaves the cache untouched; this method
        // has no try block, so exceptions propagate unwrapped.
        if(count == 0){
        	throw new DaoException("数据失效，请从新更新");
        }
        // The cache receives old, the object actually written, not the caller's DTO.
        baseCacheManager.updateCache(old);
        return count;
    }

    public int updateMobileCommandHeadersSensitive(MobileCommandHeadersDTO dto) throws Exception {
        try {
            MobileCommandHeadersDTO old = findById(dto.getId());
            // The stored row is fetched a second time just for the audit comparison.
            SysLogUtil.log4Update(dto, findById(dto.getId()));
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
            PojoUtil.copyProperties(old, dto, true);
            int count = dao.updateMobileCommandHeadersSensitive(old);
            if(count == 0){
            	// Caught below and rewrapped, so callers see a DaoException whose cause is this
            	// one.
            	throw new DaoException("数据失效，请从新更新");
            }
            baseCacheManager.updateCache(old);
            return count;
        } catch (Exception e) {
            logger.error("searchDemoBusinessTrip出错：",e);
            throw new DaoException("",e);
        }
    }

    public int deleteMobileCommandHeadersById(String id) throws Exception {
    	// Null or empty ids fail with a plain Exception before the try, so it is not wrapped.
    	if(StringUtils.isEmpty(id)){
			throw new Exception("删除失败！传入的参数主键为null");
		}
    	try {
	    	SysLogUtil.log4Delete(findById(id));
	      	int count = dao.deleteMobileCommandHeadersById(id);
	      	// Eviction runs whatever the delete count is, keyed by the id, a fixed name string and
	      	// the DTO class.
	      	baseCacheManager.deleteCacheById(id, "PLATFORM6_MOBILECOMMANDHEADERS",MobileCommandHeadersDTO.class);
	        return count;
	  	} catch (Exception e) {
	      	logger.error("searchMobileCommandHeaders出错：",e);
	      	throw new DaoException("",e);
	  	}
    }
    
    public int deleteMobileCommandHeaders(MobileCommandHeadersDTO mobilecommandheadersDto) throws Exception {
    	try {
	    	SysLogUtil.log4Delete(mobilecommandheadersDto);
	      	int count = dao.deleteMobileCommandHeadersById(mobilecommandheadersDto.getId());
	      	// This variant evicts through the passed DTO rather than by id and name string, and
	      	// audit-logs the DTO without reloading it.
	      	baseCacheManager.deleteCache(mobilecommandheadersDto);
	        return count;
	  	} catch (Exception e) {
	      	logger.error("searchMobileCommandHeaders出错：",e);
	      	throw new DaoException("",e);
	  	}
    }
    
    public int deleteMobileCommandHeadersByIds(String[] ids) throws Exception {
    		int result = 0;
	        // Counts calls rather than deleted rows; the first failure stops the loop after
	        // earlier deletes and their evictions have run.
	        for(String id : ids) {
	        	deleteMobileCommandHeadersById(id);
	        	result++;
	        }
	        return result;
    	
    }
    
    private MobileCommandHeadersDTO findById(String id) throws Exception {
    	try {
    		// Only DaoException is logged; nothing is audit-logged or cached here.
    		return dao.findMobileCommandHeadersById(id);
    	} catch (DaoException e) {
	      	logger.error("searchMobileCommandHeaders出错：",e);
	      	throw e;
	  	}
    }
}
