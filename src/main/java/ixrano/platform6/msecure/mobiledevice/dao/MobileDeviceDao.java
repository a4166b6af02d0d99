package ixrano.platform6.msecure.mobiledevice.dao;

import ixrano.platform6.api.mobile.dto.MobileDeviceDTO;
import ixrano.platform6.core.mybatis.MyBatisRepository;
import ixrano.platform6.core.mybatis.pagehelper.Page;
import ixrano.platform6.core.sfn.intercept.SelfDefined;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper for devices. int results are affected-row counts. The paged search binds its
 * arguments as "bean" and "sfnConditions", so its SQL must use those names. The Sensitive update
 * writes only properties that have values, while the All update writes every column.
 */
@MyBatisRepository
public interface MobileDeviceDao {
/**
 * 使用数据权限分页查询集合MobileDeviceDTO
 * @param sfnConditions 
 *
 */
Page<MobileDeviceDTO> searchMobileDeviceByPage(@Param("bean") MobileDeviceDTO mobileDeviceDTO, @Param("sfnConditions") SelfDefined sfnConditions);
/**
 *	使用参数mobileDeviceDTO属性作为查询条件,不分页查询集合MobileDeviceDTO,
 *	return List<<MobileDeviceDTO>></code>
 */
List<MobileDeviceDTO> searchMobileDevice(MobileDeviceDTO mobileDeviceDTO);

/**
 * 查询所有
 *
 * @return
 */
List<MobileDeviceDTO> getAllMobileDevices();

/**
 * 根据主键获取MobileDeviceDTO
 *
 * @param id
 * @return
 */
MobileDeviceDTO findMobileDeviceById(String id);

/**
 * 新增MobileDeviceDTO
 *
 * @param mobileDeviceDTO
 * @return
 */
int insertMobileDevice(MobileDeviceDTO mobileDeviceDTO);

/**
 * 跟主键修改MobileDeviceDTO(只修改有值的属性值) 动态SQL
 *
 * @param mobileDeviceDTO
 * @return
 */
int updateMobileDeviceSensitive(MobileDeviceDTO mobileDeviceDTO);

/**
 * 跟主键修改MobileDeviceDTO
 *
 * @param mobileDeviceDTO
 * @return
 */
int updateMobileDeviceAll(MobileDeviceDTO mobileDeviceDTO);

/**
 * 根据主键删除MobileDeviceDTO。
 *
 * @param id
 * @return
 */
int deleteMobileDeviceById(String id);


}
