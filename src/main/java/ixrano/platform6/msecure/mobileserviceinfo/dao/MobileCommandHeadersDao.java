package ixrano.platform6.msecure.mobileserviceinfo.dao;

import ixrano.platform6.api.mobile.dto.MobileCommandHeadersDTO;
import ixrano.platform6.core.mybatis.MyBatisRepository;

import java.util.List;

/**
 * Mapper for command header rows. Each method name is bound to a mapped statement id of the same
 * name. The int results are affected-row counts, and the update callers fail when one is zero.
 */
@MyBatisRepository
public interface MobileCommandHeadersDao {

	/**
	 * 根据主键查询
	 * @param id
	 * @return
	 */
    MobileCommandHeadersDTO findMobileCommandHeadersById(String id);
    
    /**
     * @Description: 根据pid查询
     * @param pid
     * @return List<MobileCommandHeadersDTO> 
     */
    List<MobileCommandHeadersDTO> findMobileCommandHeadersByPid(String pid);

    /**
     * 查询所有
     * @return
     */
    List<MobileCommandHeadersDTO> getAllMobileCommandHeaders();

    /**
     * 添加对象信息
     * @param bean
     * @return
     */
    int insertMobileCommandHeaders(MobileCommandHeadersDTO bean);

    /**
     * 修改对象信息，不修改空字段
     * @param bean
     * @return
     */
    int updateMobileCommandHeadersSensitive(MobileCommandHeadersDTO bean);

    /**
     * 修改对象信息，修改所有信息
     * @param bean
     * @return
     */
    int updateMobileCommandHeadersAll(MobileCommandHeadersDTO bean);

    /**
     * 根据主键删除
     * @param id
     * @return
     */
    int deleteMobileCommandHeadersById(String id);
}
