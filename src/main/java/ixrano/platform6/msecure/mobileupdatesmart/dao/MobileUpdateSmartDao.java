package ixrano.platform6.msecure.mobileupdatesmart.dao;

import ixrano.platform6.api.mobile.dto.MobileUpdateSmartDTO;
import ixrano.platform6.core.mybatis.MyBatisRepository;
import ixrano.platform6.core.mybatis.pagehelper.Page;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper. Its SQL lives in the mapped statements, so method names must match the statement
 * ids.
 */
@MyBatisRepository
public interface MobileUpdateSmartDao {
    /**
    * @Description: 根据条件分页查询
    * @param mobileUpdateSmartDTO
    * @return ixrano.platform6.core.mybatis.pagehelper.Page<ixrano.platform6.api.mobile.dto.MobileUpdateSmartDTO>
    */
    Page<MobileUpdateSmartDTO> searchMobileUpdateSmartByPage(MobileUpdateSmartDTO mobileUpdateSmartDTO);

    /**
    * @Description:根据条件查询单表
    * @param mobileUpdateSmartDTO
    * @return java.util.List<ixrano.platform6.api.mobile.dto.MobileUpdateSmartDTO>
    */
    List<MobileUpdateSmartDTO> searchMobileUpdateSmart(MobileUpdateSmartDTO mobileUpdateSmartDTO);

    /**
    * @Description: 根据主键查询单表
    * @param id
    * @return ixrano.platform6.api.mobile.dto.MobileUpdateSmartDTO
    */
    MobileUpdateSmartDTO findMobileUpdateSmartById(String id);

    /**
    * @Description: 保存操作
    * @param mobileUpdateSmartDTO
    * @return int
    */
    int insertMobileUpdateSmart(MobileUpdateSmartDTO mobileUpdateSmartDTO);

    /**
    * @Description: 修改操作
    * @param mobileUpdateSmartDTO
    * @return int
    */
    int updateMobileUpdateSmartSensitive(MobileUpdateSmartDTO mobileUpdateSmartDTO);

    /**
    * @Description: 全部更新
    * @param mobileUpdateSmartDTO
    * @return int
    */
    int updateMobileUpdateSmartAll(MobileUpdateSmartDTO mobileUpdateSmartDTO);

    /**
    * @Description: 删除操作
    * @param id
    * @return int
    */
    int deleteMobileUpdateSmartById(String id);

    List<MobileUpdateSmartDTO> getHighUpdateVersion(@Param("smartversion") String smartversion,@Param("appversion") String appversion);
}
