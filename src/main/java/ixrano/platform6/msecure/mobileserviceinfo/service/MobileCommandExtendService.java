/*
 * Service layer over the command-extend mapper: reads and writes go through the DAO, are recorded
 * by SysLogUtil, and most failures are logged and rethrown as DaoException. Inserts get a fresh id
 * from ComUtil and system fields from PojoUtil. Updates load the stored row, run
 * PojoUtil.copyProperties between it and the caller's DTO, and write the stored row, failing when
 * no row changes. Bulk delete repeats the single-id delete.
 */
package ixrano.platform6.msecure.mobileserviceinfo.service;

import ixrano.platform6.api.mobile.dto.MobileCommandExtendDTO;
import ixrano.platform6.commons.utils.ComUtil;
import ixrano.platform6.commons.utils.PojoUtil;
import ixrano.platform6.core.exception.DaoException;
import ixrano.platform6.core.properties.PlatformConstant;
import ixrano.platform6.modules.system.syslog.service.SysLogUtil;
import ixrano.platform6.msecure.mobileserviceinfo.dao.MobileCommandExtendDao;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description mobilecommandextend service
 */
@Service
public class MobileCommandExtendService implements Serializable {
	private static final Logger logger = LoggerFactory.getLogger(MobileCommandExtendService.class);
    private static final long serialVersionUID = 1L;
	@Autowired
    private MobileCommandExtendDao dao;
	
    public MobileCommandExtendDTO queryMobileCommandExtendByPrimaryKey(String id)throws Exception {
    	try {
	    	// Unlike findById, this public lookup audit-logs the read; any failure, including from
	    	// the log call, becomes a DaoException with an empty message.
	    	MobileCommandExtendDTO dto = dao.findMobileCommandExtendById(id);
	    	SysLogUtil.log4Query(dto);
			return dto; 
		} catch (Exception e) {
			logger.error("searchMobileCommandExtend出错：",e);
			throw new DaoException("",e);
		}
	}
    
    public List<MobileCommandExtendDTO> queryMobileCommandExtendByPid(String pid)throws Exception {
    	try {
    		return dao.findMobileCommandExtendByPid(pid);
		} catch (Exception e) {
			logger.error("searchMobileCommandExtend出错：",e);
			throw new DaoException("",e);
		}
	}

    public String insertMobileCommandExtend(MobileCommandExtendDTO dto) throws Exception {
        try {
        	// The id is always assigned here, so an id already on the DTO is overwritten; the
        	// caller's object is changed and the same id is returned.
        	String  id = ComUtil.getId();
            dto.setId(id);
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);//设置系统属性
            dao.insertMobileCommandExtend(dto);
            SysLogUtil.log4Insert(dto); 
            return id; 
        } catch (Exception e) {
            logger.error("insertMobileCommandExtend出错：",e);
            throw new DaoException("",e); 
        }
    }

    public int updateMobileCommandExtend(MobileCommandExtendDTO mobilecommandextendDto) throws Exception {
        MobileCommandExtendDTO old = findById(mobilecommandextendDto.getId());
        // The audit entry is taken before system fields are set and before the copy, so it
        // compares the raw request with the stored row.
        SysLogUtil.log4Update(mobilecommandextendDto, old);
        // Update-time system fields are set on the incoming DTO before copyProperties runs, so the
        // copy sees them.
        PojoUtil.setSysProperties(mobilecommandextendDto, PlatformConstant.OpType.update);
        PojoUtil.copyProperties(old, mobilecommandextendDto, true);
        int count = dao.updateMobileCommandExtendAll(old);
        // A zero count means no row matched the written object; with no try block here, this and
        // every other exception reach the caller unwrapped.
        if(count == 0){
        	throw new DaoException("数据失效，请从新更新");
        }
        return count;
    }

    public int updateMobileCommandExtendSensitive(MobileCommandExtendDTO dto) throws Exception {
        try {
            MobileCommandExtendDTO old = findById(dto.getId());
            // findById runs twice: once for the row to write, once for the audit comparison.
            SysLogUtil.log4Update(dto, findById(dto.getId()));
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
            PojoUtil.copyProperties(old, dto, true);
            int count = dao.updateMobileCommandExtendSensitive(old);
            if(count == 0){
            	// This DaoException is caught below and wrapped again in one with an empty
            	// message.
            	throw new DaoException("数据失效，请从新更新");
            }
            return count;
        } catch (Exception e) {
            logger.error("searchDemoBusinessTrip出错：",e);
            throw new DaoException("",e);
        }
    }

    public int deleteMobileCommandExtendById(String id) throws Exception {
    	// Null and the empty string are rejected with a plain Exception, thrown before the try so
    	// it is not wrapped.
    	if(StringUtils.isEmpty(id)){
			throw new Exception("删除失败！传入的参数主键为null");
		}
    	try {
	    	// The stored row is loaded only for the audit entry; the delete itself uses the id.
	    	SysLogUtil.log4Delete(findById(id));
	      	return dao.deleteMobileCommandExtendById(id);
	  	} catch (Exception e) {
	      	logger.error("searchMobileCommandExtend出错：",e);
	      	throw new DaoException("",e);
	  	}
    }
    
    public int deleteMobileCommandExtend(MobileCommandExtendDTO mobilecommandextendDto) throws Exception {
    	try {
	    	SysLogUtil.log4Delete(mobilecommandextendDto);
	      	return dao.deleteMobileCommandExtendById(mobilecommandextendDto.getId());
	  	} catch (Exception e) {
	      	logger.error("searchMobileCommandExtend出错：",e);
	      	throw new DaoException("",e);
	  	}
    }
    
    public int deleteMobileCommandExtendByIds(String[] ids) throws Exception {
    		int result = 0;
	        // The result counts calls, not deleted rows: ids {"a","b"} give 2 even if "b" matched
	        // nothing. The first failure stops the loop after earlier deletes have run, and a null
	        // array throws NullPointerException.
	        for(String id : ids) {
	        	deleteMobileCommandExtendById(id);
	        	result++;
	        }
	        return result;
    	
    }
    
    private MobileCommandExtendDTO findById(String id) throws Exception {
    	try {
    		// Only DaoException is logged here; other exceptions pass through unlogged, and no
    		// audit entry is written.
    		return dao.findMobileCommandExtendById(id);
    	} catch (DaoException e) {
	      	logger.error("searchMobileCommandExtend出错：",e);
	      	throw e;
	  	}
    }
}
