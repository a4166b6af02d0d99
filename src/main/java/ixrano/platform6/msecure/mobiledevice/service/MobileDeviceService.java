/*
 * Manages mobile device records through their DAO, and keeps a cache manager and the system log in
 * step with each write. Reads go straight to the DAO. Inserts assign a generated id, stamp system
 * fields, save the row, then cache and log it. Updates load the stored record, log the change
 * against it, merge the incoming fields into it and save that merged object, refreshing the cache
 * only when a row was affected. Deleting a device first removes its bind records through
 * MobileUseDeviceBindService, then the device row, then its cache entry.
 */
package ixrano.platform6.msecure.mobiledevice.service;

import ixrano.platform6.api.mobile.dto.MobileDeviceDTO;
import ixrano.platform6.api.mobile.dto.MobileUseDeviceBindDTO;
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
import ixrano.platform6.msecure.mobiledevice.dao.MobileDeviceDao;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Usage: 移动手机管理—服务逻辑类
 */
@Service
public class MobileDeviceService implements Serializable {
	private static final Logger logger = LoggerFactory.getLogger(MobileDeviceService.class);

	/** The constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The base cache manager. */
	@Autowired
	private BaseCacheManager baseCacheManager;

	/** The dao. */
	@Autowired
	private MobileDeviceDao dao;

	/**
	 * Child-record service, used only to cascade the deletion of a device's bind records.
	 */
	@Autowired
	private MobileUseDeviceBindService serviceSub;
	/**
	 * 分页查询方法
	 *
	 * @param queryReqBean 请求消息
	 * @return 该方法的返回值.
	 */
	public QueryRespBean<MobileDeviceDTO> searchMobileDeviceByPage(QueryReqBean<MobileDeviceDTO> queryReqBean, String sfnConditions)
			throws Exception {
		try {
			// The requested page is set before the DAO query runs, since that query is the call
			// the paging is meant to apply to.
			PageHelper.startPage(queryReqBean.getPageParameter());
			MobileDeviceDTO searchParams = queryReqBean.getSearchParams();
			// The free-form conditions become an SQL fragment aimed at the alias t1, and that
			// fragment is passed to the query with the search DTO.
			SelfDefinedQuery sdc = new SelfDefinedQuery(sfnConditions, "t1");
			Page<MobileDeviceDTO> dataList = dao.searchMobileDeviceByPage(searchParams, sdc.parseSql());
			QueryRespBean<MobileDeviceDTO> queryRespBean = new QueryRespBean<>();
			queryRespBean.setResult(dataList);
			return queryRespBean;
		} catch (DaoException e) {
			// Only DaoException is logged here; it and any other exception reach the caller
			// unchanged.
			logger.error("searchMobileDeviceByPaging出错：", e);
			throw e;
		}
	}

	public List<MobileDeviceDTO> searchMobileDevice(QueryReqBean<MobileDeviceDTO> queryReqBean) throws Exception {
		try {
			MobileDeviceDTO searchParams = queryReqBean.getSearchParams();
			return dao.searchMobileDevice(searchParams);
		} catch (Exception e) {
			logger.error("searchMobileDevice出错：", e);
			// Any failure, checked or not, is rethrown as a DaoException with an empty message and
			// the original exception as its cause.
			throw new DaoException("", e);
		}
	}
	/**
	 * 根据主键查询方法
	 *
	 * @param id the id
	 * @return the object
	 * @throws Exception the exception
	 */
	public MobileDeviceDTO queryMobileDeviceByPrimaryKey(String id) throws Exception {
		try {
			MobileDeviceDTO dto = dao.findMobileDeviceById(id);
			SysLogUtil.log4Query(dto);
			return dto;
		} catch (Exception e) {
			logger.error("searchMobileDevice出错：", e);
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
	public String insertMobileDevice(MobileDeviceDTO dto) throws Exception {
		try {
			// The id is set on the DTO before system fields are stamped and the row is inserted,
			// so both the cache entry and the insert log carry it; the same id is returned to the
			// caller.
			String id = ComUtil.getId();
			dto.setId(id);
			PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);
			dao.insertMobileDevice(dto);
			baseCacheManager.insertCache(dto);
			SysLogUtil.log4Insert(dto);
			return id;
		} catch (Exception e) {
			logger.error("insertMobileDevice出错：", e);
			throw new DaoException("", e);
		}
	}
	/**
	 * 全量更新数据方法
	 *
	 * @param dto the dto
	 * @return 该方法的返回值.
	 */
	public int updateMobileDevice(MobileDeviceDTO dto) throws Exception {
		// There is no try block here, so lookup and save errors reach the caller as thrown. The
		// log compares the incoming DTO with the stored record before the merge overwrites that
		// record.
		MobileDeviceDTO old = this.findById(dto.getId());
		SysLogUtil.log4Update(dto, old);
		PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
		// The merged stored record, not the incoming DTO, is what gets saved and cached.
		PojoUtil.copyProperties(old, dto, true);// 属性合并
		int count = dao.updateMobileDeviceAll(old);
		// Zero rows updated is treated as stale data and raised as a DaoException, so the cache is
		// refreshed only after a successful update.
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
	 */
	public int updateMobileDeviceSensitive(MobileDeviceDTO dto) throws Exception {
		// Same steps as updateMobileDevice; only the DAO statement differs.
		MobileDeviceDTO old = this.findById(dto.getId());
		SysLogUtil.log4Update(dto, old);
		PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
		PojoUtil.copyProperties(old, dto, true);
		int count = dao.updateMobileDeviceSensitive(old);
		if (count == 0) {
			throw new DaoException("数据失效，请从新更新");
		}
		baseCacheManager.updateCache(old);
		return count;
	}
	/**
	 * 根据id删除数据方法
	 *
	 * @param id the id
	 * @return 该方法的返回值.
	 * @throws Exception the exception
	 */
	public int deleteMobileDeviceById(String id) throws Exception {
		// A null or empty id fails with a plain Exception thrown before the try, so it is not
		// wrapped in a DaoException.
		if (StringUtils.isEmpty(id)) {
			throw new Exception("删除失败！传入的参数主键为null");
		}
		try {
			// The stored record is logged before anything is removed.
			SysLogUtil.log4Delete(this.findById(id));
			//先删除子列表
			List<MobileUseDeviceBindDTO> list = serviceSub.queryMobileUseDeviceBindByPid(id);
			// Each bind record is deleted through the child service, which logs it and evicts it,
			// before the parent row goes.
			for(MobileUseDeviceBindDTO sub : list){
				serviceSub.deleteMobileUseDeviceBind(sub);
			}
			int count=dao.deleteMobileDeviceById(id);
			// The cache entry is evicted by id under the PLATFORM6_MOBILEDEVICE key.
			baseCacheManager.deleteCacheById(id,"PLATFORM6_MOBILEDEVICE", MobileDeviceDTO.class);
			return count;
		} catch (Exception e) {
			logger.error("searchMobileDevice出错：", e);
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
	public int deleteMobileDeviceByIds(String[] ids) throws Exception {
		int result = 0;
		// Returns the number of ids processed, not rows deleted; an empty array gives 0. The first
		// failure stops the loop, and this loop does not undo deletions made before it.
		for (String id : ids) {
			deleteMobileDeviceById(id);
			result++;
		}
		return result;
	}

	/**
	 * 根据id查找
	 */
	private MobileDeviceDTO findById(String id) throws Exception{
		try {
			// Unlike queryMobileDeviceByPrimaryKey, this lookup neither logs the query nor wraps
			// errors.
			return dao.findMobileDeviceById(id);
		} catch (DaoException e) {
			logger.error("searchMobileDevice出错：", e);
			throw e;
		}
	}

}
