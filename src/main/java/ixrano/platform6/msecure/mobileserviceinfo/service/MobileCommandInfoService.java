/*
 * Service for command-info records that also owns their child header and extend records, found as
 * rows whose pid equals the record's id. Deleting a record first deletes each child through
 * MobileCommandHeadersService and MobileCommandExtendService, which write their own audit entries
 * and, for headers, evict their own cache entries, and only then deletes the parent. Inserts and
 * updates follow the child services' pattern: generated id and system fields on insert, load,
 * copyProperties and write on update with a zero-count check, and cache writes after the database
 * call succeeds.
 */
package ixrano.platform6.msecure.mobileserviceinfo.service;

import ixrano.platform6.api.mobile.dto.MobileCommandExtendDTO;
import ixrano.platform6.api.mobile.dto.MobileCommandHeadersDTO;
import ixrano.platform6.api.mobile.dto.MobileCommandInfoDTO;
import ixrano.platform6.commons.utils.ComUtil;
import ixrano.platform6.commons.utils.PojoUtil;
import ixrano.platform6.core.exception.DaoException;
import ixrano.platform6.core.properties.PlatformConstant;
import ixrano.platform6.core.redisCacheManager.BaseCacheManager;
import ixrano.platform6.modules.system.syslog.service.SysLogUtil;
import ixrano.platform6.msecure.mobileserviceinfo.dao.MobileCommandInfoDao;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description mobilecommandinfo service
 */
@Service
public class MobileCommandInfoService implements Serializable {
	private static final Logger logger = LoggerFactory.getLogger(MobileCommandInfoService.class);
    private static final long serialVersionUID = 1L;
	@Autowired
    private MobileCommandInfoDao dao;
	@Autowired
    private MobileCommandHeadersService commandHeadersService;
	@Autowired
    private MobileCommandExtendService commandExtendService;
	@Autowired
    private BaseCacheManager baseCacheManager;
	
    public MobileCommandInfoDTO queryMobileCommandInfoByPrimaryKey(String id)throws Exception {
    	try {
	    	// The read is audit-logged; any failure comes back as a DaoException with an empty
	    	// message.
	    	MobileCommandInfoDTO dto = dao.findMobileCommandInfoById(id);
	    	SysLogUtil.log4Query(dto);
			return dto; 
		} catch (Exception e) {
			logger.error("searchMobileCommandInfo出错：",e);
			throw new DaoException("",e);
		}
	}
    
    public List<MobileCommandInfoDTO> queryMobileCommandInfoByPid(String pid)throws Exception {
    	try {
    		return dao.findMobileCommandInfoByPid(pid);
		} catch (Exception e) {
			logger.error("searchMobileCommandInfo出错：",e);
			throw new DaoException("",e);
		}
	}

    public String insertMobileCommandInfo(MobileCommandInfoDTO dto) throws Exception {
        try {
        	// A new id always replaces any id on the DTO and is returned to the caller.
        	String  id = ComUtil.getId();
            dto.setId(id);
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);//设置系统属性
            dao.insertMobileCommandInfo(dto);
            // Cached only after the insert returns; a later cache or log failure still reports
            // DaoException with the row stored.
            baseCacheManager.insertCache(dto);
            SysLogUtil.log4Insert(dto); 
            return id; 
        } catch (Exception e) {
            logger.error("insertMobileCommandInfo出错：",e);
            throw new DaoException("",e); 
        }
    }

    public int updateMobileCommandInfo(MobileCommandInfoDTO mobilecommandinfoDto) throws Exception {
        MobileCommandInfoDTO old = findById(mobilecommandinfoDto.getId());
        // The audit entry sees the request before system fields and the copy alter anything.
        SysLogUtil.log4Update(mobilecommandinfoDto, old);
        PojoUtil.setSysProperties(mobilecommandinfoDto, PlatformConstant.OpType.update);
        PojoUtil.copyProperties(old, mobilecommandinfoDto, true);
        int count = dao.updateMobileCommandInfoAll(old);
        // A zero count aborts before the cache write; without a try block, this exception reaches
        // the caller as is.
        if(count == 0){
        	throw new DaoException("数据失效，请从新更新");
        }
        // The written object old, not the caller's DTO, goes into the cache.
        baseCacheManager.updateCache(old);
        return count;
    }

    public int updateMobileCommandInfoSensitive(MobileCommandInfoDTO dto) throws Exception {
        try {
            MobileCommandInfoDTO old = findById(dto.getId());
            // A second lookup supplies the row for the audit comparison.
            SysLogUtil.log4Update(dto, findById(dto.getId()));
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
            PojoUtil.copyProperties(old, dto, true);
            int count = dao.updateMobileCommandInfoSensitive(old);
            if(count == 0){
            	// Rewrapped by the catch below into a DaoException with an empty message.
            	throw new DaoException("数据失效，请从新更新");
            }
            baseCacheManager.updateCache(old);
            return count;
        } catch (Exception e) {
            logger.error("searchDemoBusinessTrip出错：",e);
            throw new DaoException("",e);
        }
    }

    public int deleteMobileCommandInfoById(String id) throws Exception {
    	// Null or empty ids fail with a plain Exception thrown before the try.
    	if(StringUtils.isEmpty(id)){
			throw new Exception("删除失败！传入的参数主键为null");
		}
    	try {
	    	// If no row has this id, nothing is audit-logged and the delete counts 0.
	    	SysLogUtil.log4Delete(findById(id));
	    	//外键子表： mobilecommandheaders
	    	for(MobileCommandHeadersDTO header : commandHeadersService.queryMobileCommandHeadersByPid(id)){
	    		// Each header is deleted through its own service, which audit-logs it and evicts
	    		// it from the cache individually.
	    		commandHeadersService.deleteMobileCommandHeaders(header);
	    	}
	    	//外键子表： mobilecommandextend
	    	for(MobileCommandExtendDTO extend : commandExtendService.queryMobileCommandExtendByPid(id)){
	    		// Extend rows are removed the same way; that service uses no cache, so only its
	    		// audit log and delete run.
	    		commandExtendService.deleteMobileCommandExtend(extend);
	    	}	
	      	// The parent goes only after every child; a failure in any child delete jumps to the
	      	// catch, leaving the parent and unvisited children in place, and the child's
	      	// DaoException is wrapped again.
	      	int count = dao.deleteMobileCommandInfoById(id);
	        // Eviction happens whatever the delete count, using the id, a fixed name string and
	        // the DTO class.
	        baseCacheManager.deleteCacheById(id, "PLATFORM6_MOBILECOMMANDINFO",MobileCommandInfoDTO.class);
	        return count;
	  	} catch (Exception e) {
	      	logger.error("searchMobileCommandInfo出错：",e);
	      	throw new DaoException("",e);
	  	}
    }
    
    public int deleteMobileCommandInfo(MobileCommandInfoDTO mobilecommandinfoDto) throws Exception {
    	try {
	    	SysLogUtil.log4Delete(mobilecommandinfoDto);
	    	//外键子表： mobilecommandheaders
	    	for(MobileCommandHeadersDTO header : commandHeadersService.queryMobileCommandHeadersByPid(mobilecommandinfoDto.getId())){
	    		commandHeadersService.deleteMobileCommandHeaders(header);
	    	}
	    	//外键子表： mobilecommandextend
	    	for(MobileCommandExtendDTO extend : commandExtendService.queryMobileCommandExtendByPid(mobilecommandinfoDto.getId())){
	    		commandExtendService.deleteMobileCommandExtend(extend);
	    	}
	      	int count = dao.deleteMobileCommandInfoById(mobilecommandinfoDto.getId());
	        // The cache entry is removed through the passed DTO rather than by id.
	        baseCacheManager.deleteCache(mobilecommandinfoDto);
	        return count;
	  	} catch (Exception e) {
	      	logger.error("searchMobileCommandInfo出错：",e);
	      	throw new DaoException("",e);
	  	}
    }
    
    public int deleteMobileCommandInfoByIds(String[] ids) throws Exception {
    		int result = 0;
	        for(String id : ids) {
	        	// Each id runs the full cascade; the result counts ids processed, so three ids
	        	// give 3 even if none existed.
	        	deleteMobileCommandInfoById(id);
	        	result++;
	        }
	        return result;
    	
    }
    
    private MobileCommandInfoDTO findById(String id) throws Exception {
    	try {
    		// Only DaoException is logged; no audit entry is written for this internal lookup.
    		return dao.findMobileCommandInfoById(id);
    	} catch (DaoException e) {
	      	logger.error("searchMobileCommandInfo出错：",e);
	      	throw e;
	  	}
    }

}
