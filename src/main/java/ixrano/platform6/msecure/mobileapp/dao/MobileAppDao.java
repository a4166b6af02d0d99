package ixrano.platform6.msecure.mobileapp.dao;

import ixrano.platform6.api.mobile.dto.MobileAppDTO;
import ixrano.platform6.core.mybatis.MyBatisRepository;
import ixrano.platform6.core.mybatis.pagehelper.Page;
import ixrano.platform6.core.sfn.intercept.SelfDefined;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * MobileAppDAO 数据访问类
 *
 */
@MyBatisRepository
public interface MobileAppDao {

    /**
     * 搜索MobileApp列表
     *
     * @param searchParams 传入的查询条件
     * @return 分页结果
     */
    Page<MobileAppDTO> searchMobileAppByPage(@Param("bean") MobileAppDTO searchParams, @Param("sfnConditions") SelfDefined sfnConditions);

    /**
     * 搜索MobileApp列表
     *
     * @param searchParams 传入的查询条件
     * @return MobileApp列表
     */
    List<MobileAppDTO> searchMobileApp(MobileAppDTO searchParams);

    /**
     * 查询所有MobileApp
     *
     * @return MobileApp列表
     */
    List<MobileAppDTO> getAllMobileApps();

    /**
     * 获取MobileApp
     *
     * @param id 主键
     * @return MobileApp对象
     */
    MobileAppDTO findMobileAppById(String id);

    /**
     * 插入MobileApp
     *
     * @param dto 数据对象
     * @return 影响记录数
     */
    int insertMobileApp(MobileAppDTO dto);

    /**
     * 更新MobileApp
     *
     * @param dto 带有主键的数据对象
     * @return 影响记录数
     */
    int updateMobileAppSensitive(MobileAppDTO dto);

    /**
     * 更新MobileApp
     *
     * @param dto 带有主键的数据对象
     * @return 影响记录数
     */
    int updateMobileAppAll(MobileAppDTO dto);

    /**
     * 删除MobileApp
     *
     * @param id 主键
     * @return 影响记录数
     */
    int deleteMobileAppById(String id);
}
