package ixrano.platform6.msecure.mobileserviceinfo.dao;

import ixrano.platform6.api.mobile.dto.MobileCommandInfoDTO;
import ixrano.platform6.core.mybatis.MyBatisRepository;

import java.util.List;

/**
 * Mapper for command info rows. Method names must match mapped statement ids. The int results are
 * affected-row counts. Rows found by pid here are the children of another record.
 */
@MyBatisRepository
public interface MobileCommandInfoDao {

	/**
	 * 根据主键查询
	 * @param id
	 * @return
	 */
    MobileCommandInfoDTO findMobileCommandInfoById(String id);
    
    /**
     * @Description: 根据pid查询dto
     * @param pid   
     * @return List<MobileCommandInfoDTO> 
     */
    List<MobileCommandInfoDTO> findMobileCommandInfoByPid(String pid); 

    /**
     * 查询所有
     * @return
     */
    List<MobileCommandInfoDTO> getAllMobileCommandInfos();

    /**
     * 添加对象信息
     * @param bean
     * @return
     */
    int insertMobileCommandInfo(MobileCommandInfoDTO bean);

    /**
     * 修改对象信息，不修改空字段
     * @param bean
     * @return
     */
    int updateMobileCommandInfoSensitive(MobileCommandInfoDTO bean);

    /**
     * 修改对象信息，修改所有信息
     * @param bean
     * @return
     */
    int updateMobileCommandInfoAll(MobileCommandInfoDTO bean);

    /**
     * 根据主键删除
     * @param id
     * @return
     */
    int deleteMobileCommandInfoById(String id);
}
