/*
 * MyBatis mapper for mobile service info records: paged and example-based search, full listing,
 * and find, insert, two kinds of update and delete by string id.
 */
package ixrano.platform6.msecure.mobileserviceinfo.dao;

import ixrano.platform6.api.mobile.dto.MobileServiceInfoDTO;
import ixrano.platform6.core.mybatis.MyBatisRepository;
import ixrano.platform6.core.mybatis.pagehelper.Page;
import ixrano.platform6.core.sfn.intercept.SelfDefined;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description MobileServiceInfo dao
 */
@MyBatisRepository
public interface MobileServiceInfoDao {

	/**
	 * Only this method names its parameters, so the mapped SQL must reach them as bean and
	 * sfnConditions; renaming either breaks the statement.
	 */
	Page<MobileServiceInfoDTO> searchMobileServiceInfoByPage(@Param("bean") MobileServiceInfoDTO mobileserviceinfoDto, @Param("sfnConditions") SelfDefined selfDefined);

    public List<MobileServiceInfoDTO> searchMobileServiceInfo(MobileServiceInfoDTO mobileserviceinfoDto);

    public List<MobileServiceInfoDTO> getAllMobileServiceInfos();
    
    MobileServiceInfoDTO findMobileServiceInfoById(String id);

    /**
     * Insert, update and delete return the affected row count.
     */
    int insertMobileServiceInfo(MobileServiceInfoDTO mobileserviceinfoDto);

    int updateMobileServiceInfoSensitive(MobileServiceInfoDTO mobileserviceinfoDto);

    int updateMobileServiceInfoAll(MobileServiceInfoDTO mobileserviceinfoDto);

    int deleteMobileServiceInfoById(String id);
}
