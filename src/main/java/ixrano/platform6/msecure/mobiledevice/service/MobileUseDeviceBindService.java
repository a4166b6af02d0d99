/*
 * Maintains mobile-use-device bind records through their DAO, and mirrors each write in a cache
 * manager and the system log. Records can be read singly, by pid (MobileDeviceService uses this to
 * cascade device deletion) or by an example DTO. Inserts assign a generated id before saving.
 * Updates merge the incoming fields into the stored record, save it and refresh the cache only
 * when a row changed. Deletes log the record, remove the row and evict its cache entry, either by
 * id and key or by the DTO itself.
 */
package ixrano.platform6.msecure.mobiledevice.service;

import ixrano.platform6.api.mobile.dto.MobileUseDeviceBindDTO;
import ixrano.platform6.commons.utils.ComUtil;
import ixrano.platform6.commons.utils.PojoUtil;
import ixrano.platform6.core.exception.DaoException;
import ixrano.platform6.core.properties.PlatformConstant;
import ixrano.platform6.core.redisCacheManager.BaseCacheManager;
import ixrano.platform6.modules.system.syslog.service.SysLogUtil;
import ixrano.platform6.msecure.mobiledevice.dao.MobileUseDeviceBindDao;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public  class MobileUseDeviceBindService implements Serializable {
	private static final Logger logger = LoggerFactory.getLogger(MobileUseDeviceBindService.class);

	/**
	 * The constant serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The dao.
	 */
	@Autowired
	private MobileUseDeviceBindDao dao;

	@Autowired
	private BaseCacheManager baseCacheManager;

	/**
	 * 根据主键查询方法
	 *
	 * @param id the id
	 * @return the object
	 * @throws Exception the exception
	 */
	public MobileUseDeviceBindDTO queryMobileUseDeviceBindByPrimaryKey(String id) throws Exception {
		try {
			MobileUseDeviceBindDTO dto = dao.findMobileUseDeviceBindById(id);
			// The query is recorded in the system log before the result is returned.
			SysLogUtil.log4Query(dto);
			return dto;
		} catch (Exception e) {
			logger.error("searchMobileUseDeviceBind出错：", e);
			throw new DaoException("", e);
		}
	}

	/**
	 * 根据父id查询方法
	 *
	 * @param pid the pid
	 * @return the object
	 * @throws Exception the exception
	 */
	public List<MobileUseDeviceBindDTO> queryMobileUseDeviceBindByPid(String pid) throws Exception {
		try {
			// MobileDeviceService walks this list to delete the child records before it removes
			// their device.
			return dao.findMobileUseDeviceBindByPid(pid);
		} catch (Exception e) {
			logger.error("searchMobileUseDeviceBind出错：", e);
			throw new DaoException("", e);
		}
	}

	/**
	 * 数据保存方法
	 *
	 * @param dto the dto
	 * @return 该方法的返回值.
	 * @throws Exception the exception
	 */
	public String insertMobileUseDeviceBind(MobileUseDeviceBindDTO dto) throws Exception {
		try {
			// The generated id is set before system fields are stamped and the row is inserted, so
			// the cache entry and the insert log both carry it; the same id is returned.
			String id = ComUtil.getId();
			dto.setId(id);
			PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);
			dao.insertMobileUseDeviceBind(dto);
			baseCacheManager.insertCache(dto);
			SysLogUtil.log4Insert(dto);
			return id;
		} catch (Exception e) {
			logger.error("insertMobileUseDeviceBind出错：", e);
			throw new DaoException("", e);
		}
	}

	/**
	 * 全量更新数据方法
	 *
	 * @param dto the dto
	 * @return 该方法的返回值.
	 * @throws Exception the exception
	 */
	public int updateMobileUseDeviceBind(MobileUseDeviceBindDTO dto) throws Exception {
		// This runs outside any try, so errors reach the caller as thrown. The log compares the
		// incoming DTO with the stored record before the merge overwrites that record.
		MobileUseDeviceBindDTO old = this.findById(dto.getId());
		SysLogUtil.log4Update(dto, old);
		PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
		PojoUtil.copyProperties(old, dto, true);// 属性合并
		int count = dao.updateMobileUseDeviceBindAll(old);
		// Zero rows updated means stale data; the cache is refreshed only after a successful
		// update.
		if (count == 0) {
			throw new DaoException("数据失效，请从新更新");
		}
		baseCacheManager.updateCache(old);
		return count;
	}

	/**
	 * 部分更新数据方法
	 *
	 * @param dto the dto
	 * @return 该方法的返回值.
	 * @throws Exception the exception
	 */
	public int updateMobileUseDeviceBindSensitive(MobileUseDeviceBindDTO dto) throws Exception {
		try {
			MobileUseDeviceBindDTO old = this.findById(dto.getId());
			// The old state that gets logged comes from a second lookup, separate from the record
			// that is merged and saved.
			SysLogUtil.log4Update(dto, this.findById(dto.getId()));
			PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
			PojoUtil.copyProperties(old, dto, true);
			int count = dao.updateMobileUseDeviceBindSensitive(old);
			// This DaoException is caught below and rewrapped, so callers get an empty-message
			// DaoException with this one as its cause.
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
	 * 根据id删除数据方法
	 *
	 * @param id the id
	 * @return 该方法的返回值.
	 * @throws Exception the exception
	 */
	public int deleteMobileUseDeviceBindById(String id) throws Exception {
		// A null or empty id fails with a plain Exception thrown before the try, so it is not
		// wrapped.
		if (StringUtils.isEmpty(id)) {
			throw new Exception("删除失败！传入的参数主键为null");
		}
		try {
			SysLogUtil.log4Delete(this.findById(id));
			int count = dao.deleteMobileUseDeviceBindById(id);
			// The cache entry is evicted by id under the PLATFORM6_MOBILEUSERDEVICEBIND key.
			baseCacheManager.deleteCacheById(id,"PLATFORM6_MOBILEUSERDEVICEBIND", MobileUseDeviceBindDTO.class);
			return count;
		} catch (Exception e) {
			logger.error("searchMobileUseDeviceBind出错：", e);
			throw new DaoException("", e);
		}
	}

	/**
	 * 根据对象删除数据方法
	 *
	 * @param dto the dto
	 * @return 该方法的返回值.
	 * @throws Exception the exception
	 */
	public int deleteMobileUseDeviceBind(MobileUseDeviceBindDTO dto) throws Exception {
		try {
			// The DTO is logged as given rather than re-read, and it is evicted from the cache
			// through the DTO instead of by id and key. MobileDeviceService passes the records it
			// fetched by pid here.
			SysLogUtil.log4Delete(dto);
			int count = dao.deleteMobileUseDeviceBindById(dto.getId());
			baseCacheManager.deleteCache(dto);
			return count;
		} catch (Exception e) {
			logger.error("searchMobileUseDeviceBind出错：", e);
			throw new DaoException("", e);
		}
	}

	/**
	 * 根据id集合进行删除方法
	 *
	 * @param ids the ids
	 * @return the int
	 * @throws Exception the exception
	 */
	public int deleteMobileUseDeviceBindByIds(String[] ids) throws Exception {
		int result = 0;
		// Counts the ids processed, not rows deleted; an empty array gives 0. The first failure
		// stops the loop, and earlier deletions are not undone by it.
		for (String id : ids) {
			deleteMobileUseDeviceBindById(id);
			result++;
		}
		return result;
	}


	/**
	 * 根据id查找
	 */
	private MobileUseDeviceBindDTO findById(String id) throws Exception{
		try {
			// Unlike queryMobileUseDeviceBindByPrimaryKey, this neither logs the query nor wraps
			// errors.
			return dao.findMobileUseDeviceBindById(id);
		} catch (DaoException e) {
			logger.error("searchMobileUseDeviceBind出错：", e);
			throw e;
		}
	}

	public List<MobileUseDeviceBindDTO> queryList(MobileUseDeviceBindDTO dto) {
		try {
			return dao.queryList(dto);
		} catch (DaoException e) {
			// Catching DaoException in a method with no throws clause compiles only because
			// DaoException is unchecked; other runtime exceptions pass through unlogged.
			logger.error("searchMobileUseDeviceBind出错：", e);
			throw e;
		}
	}
}
