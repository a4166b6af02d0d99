package ixrano.platform6.msecure.mobileserviceinfo.dao;

import ixrano.platform6.api.mobile.dto.MobileCommandExtendDTO;
import ixrano.platform6.core.mybatis.MyBatisRepository;

import java.util.List;

/**
 * Mapper for command extend rows. Method names must match mapped statement ids, so rename both
 * together. The int results are affected-row counts, and the services treat zero as meaning the
 * row was gone.
 */
@MyBatisRepository
public interface MobileCommandExtendDao {

	/**
	 * 根据主键查询
	 * @param id
	 * @return
	 */
    MobileCommandExtendDTO findMobileCommandExtendById(String id);
    
    /**
     * @Description: 根据pid查询dto
     * @param pid   
     * @return List<MobileCommandExtendDTO> 
     */
    List<MobileCommandExtendDTO> findMobileCommandExtendByPid(String pid); 

    /**
     * 查询所有
     * @return
     */
    List<MobileCommandExtendDTO> getAllMobileCommandExtends();

    /**
     * 添加对象信息
     * @param bean
     * @return
     */
    int insertMobileCommandExtend(MobileCommandExtendDTO bean);

    /**
     * 修改对象信息，不修改空字段
     * @param bean
     * @return
     */
    int updateMobileCommandExtendSensitive(MobileCommandExtendDTO bean);

    /**
     * 修改对象信息，修改所有信息
     * @param bean
     * @return
     */
    int updateMobileCommandExtendAll(MobileCommandExtendDTO bean);

    /**
     * 根据主键删除
     * @param id
     * @return
     */
    int deleteMobileCommandExtendById(String id);
}
