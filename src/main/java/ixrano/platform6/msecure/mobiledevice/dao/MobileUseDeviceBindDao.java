package ixrano.platform6.msecure.mobiledevice.dao;

import ixrano.platform6.api.mobile.dto.MobileUseDeviceBindDTO;
import ixrano.platform6.core.mybatis.MyBatisRepository;

import java.util.List;

/**
 * MyBatis mapper for user-device binds. Each bind belongs to one device through pid, and
 * findMobileUseDeviceBindByPid lists them. The Sensitive update writes only properties that have
 * values, while the All update writes every column. int results are affected-row counts.
 */
@MyBatisRepository
public interface MobileUseDeviceBindDao {
/**
 * 查询所有
 *
 * @return
 */
List<MobileUseDeviceBindDTO> getAllMobileUseDeviceBinds();

/**
 * 根据主键获取MobileUseDeviceBindDTO
 *
 * @param id
 * @return
 */
MobileUseDeviceBindDTO findMobileUseDeviceBindById(String id);

/**
 * 根据所属设备主键获取MobileUseDeviceBindDTO集合
 *
 * @param pid
 * @return
 */
List<MobileUseDeviceBindDTO> findMobileUseDeviceBindByPid(String pid);

/**
 * 新增MobileUseDeviceBindDTO
 *
 * @param mobileUseDeviceBindDTO
 * @return
 */
int insertMobileUseDeviceBind(MobileUseDeviceBindDTO mobileUseDeviceBindDTO);

/**
 * 跟主键修改MobileUseDeviceBindDTO(只修改有值的属性值) 动态SQL
 *
 * @param mobileUseDeviceBindDTO
 * @return
 */
int updateMobileUseDeviceBindSensitive(MobileUseDeviceBindDTO mobileUseDeviceBindDTO);

/**
 * 跟主键修改MobileUseDeviceBindDTO
 *
 * @param mobileUseDeviceBindDTO
 * @return
 */
int updateMobileUseDeviceBindAll(MobileUseDeviceBindDTO mobileUseDeviceBindDTO);

/**
 * 根据主键删除MobileUseDeviceBindDTO。
 *
 * @param id
 * @return
 */
int deleteMobileUseDeviceBindById(String id);

/**
 * 根据条件查询MobileUseDeviceBindDTO集合
 *
 * @param mobileUseDeviceBindDTO
 * @return
 */
List<MobileUseDeviceBindDTO> queryList(MobileUseDeviceBindDTO mobileUseDeviceBindDTO);

}
