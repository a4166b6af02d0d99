package ixrano.platform6.msecure.mobileserviceinfo.dao;

import ixrano.platform6.api.mobile.dto.MobileServiceHeadersDTO;
import ixrano.platform6.core.mybatis.MyBatisRepository;

import java.util.List;

/**
 * Mapper for service header rows. Each method name is bound to a mapped statement id, so rename
 * both together. The int results report how many rows the statement affected.
 */
@MyBatisRepository
public interface MobileServiceHeadersDao {

	/**
	 * 根据主键查询
	 * @param id
	 * @return
	 */
    MobileServiceHeadersDTO findMobileServiceHeadersById(String id);
    
    /**
     * @Description: 根据pid查询
     * @param pid
     * @return List<MobileServiceHeadersDTO> 
     */
    List<MobileServiceHeadersDTO> findMobileServiceHeadersByPid(String pid);

    /**
     * 查询所有
     * @return
     */
    List<MobileServiceHeadersDTO> getAllMobileServiceHeaders();

    /**
     * 添加对象信息
     * @param bean
     * @return
     */
    int insertMobileServiceHeaders(MobileServiceHeadersDTO bean);

    /**
     * 修改对象信息，不修改空字段
     * @param bean
     * @return
     */
    int updateMobileServiceHeadersSensitive(MobileServiceHeadersDTO bean);

    /**
     * 修改对象信息，修改所有信息
     * @param bean
     * @return
     */
    int updateMobileServiceHeadersAll(MobileServiceHeadersDTO bean);

    /**
     * 根据主键删除
     * @param id
     * @return
     */
    int deleteMobileServiceHeadersById(String id);
}
