package ixrano.platform6.msecure.mobileapp.dao;

import ixrano.platform6.api.mobile.dto.MobileAppVersionDTO;
import ixrano.platform6.core.mybatis.MyBatisRepository;

import java.util.List;

/**
 * MobileAppVersionDAO 数据访问类
 *
 */
@MyBatisRepository
public interface MobileAppVersionDao {

    /**
     * 获取MobileAppVersion
     *
     * @param id 主键
     * @return MobileAppVersion对象
     */
    MobileAppVersionDTO findMobileAppVersionById(String id);
    /**
     * Returns every version whose parent app id equals pid. MobileAppService uses it to find and
     * remove an app's versions before deleting the app row itself. A pid with no versions yields
     * an empty list.
     */
    List<MobileAppVersionDTO> findMobileAppVersionByPid(String pid);

    /**
     *  查询所有MobileAppVersion
     *
     * @return MobileAppVersion列表
     */
    List<MobileAppVersionDTO> getAllMobileAppVersions();

    /**
     * 插入MobileAppVersion
     *
     * @param dto 数据对象
     * @return 影响记录数
     */
    int insertMobileAppVersion(MobileAppVersionDTO dto);

    /**
     * 更新MobileAppVersion
     *
     * @param dto 带有主键的数据对象
     * @return 影响记录数
     */
    int updateMobileAppVersionSensitive(MobileAppVersionDTO dto);

    /**
     * 更新MobileAppVersion
     *
     * @param dto 带有主键的数据对象
     * @return 影响记录数
     */
    int updateMobileAppVersionAll(MobileAppVersionDTO dto);

    /**
     * 删除MobileAppVersion
     *
     * @param id 主键
     * @return 影响记录数
     */
    int deleteMobileAppVersionById(String id);

    /**
     * 搜索MobileAppVersion列表
     *
     * @param searchParams 传入的查询条件
     * @return MobileAppVersion列表
     */
    List<MobileAppVersionDTO> searchMobileAppVersion(MobileAppVersionDTO searchParams);
}
