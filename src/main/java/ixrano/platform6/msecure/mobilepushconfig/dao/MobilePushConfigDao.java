/*
 * Declares the MyBatis-mapped operations on MobilePushConfigDTO records: a paged and an unpaged
 * search that each take a DTO as the filter, lookup and delete by id, insert, and two kinds of
 * update. The int results are affected-row counts, and the service treats 0 on update as a
 * failure.
 */
package ixrano.platform6.msecure.mobilepushconfig.dao;

import ixrano.platform6.core.mybatis.MyBatisRepository;
import ixrano.platform6.core.mybatis.pagehelper.Page;
import ixrano.platform6.msecure.mobilepushconfig.dto.MobilePushConfigDTO;

import java.util.List;

@MyBatisRepository
public interface MobilePushConfigDao {
    Page<MobilePushConfigDTO>  searchMobilePushConfigByPage(MobilePushConfigDTO mobilePushConfigDTO);
    List<MobilePushConfigDTO>  searchMobilePushConfig(MobilePushConfigDTO mobilePushConfigDTO);
    MobilePushConfigDTO findMobilePushConfigById(String id);
    int insertMobilePushConfig(MobilePushConfigDTO mobilePushConfigDTO);
    int updateMobilePushConfigSensitive(MobilePushConfigDTO mobilePushConfigDTO);
    int updateMobilePushConfigAll(MobilePushConfigDTO mobilePushConfigDTO);
    int deleteMobilePushConfigById(String id);
}
