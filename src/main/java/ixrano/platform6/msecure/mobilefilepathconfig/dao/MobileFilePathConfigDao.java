package ixrano.platform6.msecure.mobilefilepathconfig.dao;

import ixrano.platform6.core.mybatis.MyBatisRepository;
import ixrano.platform6.core.mybatis.pagehelper.Page;
import ixrano.platform6.core.sfn.intercept.SelfDefined;
import ixrano.platform6.msecure.mobilefilepathconfig.dto.MobileFilePathConfigDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

@MyBatisRepository
public interface MobileFilePathConfigDao
{
    /***
     * 根据重载对象属性分页搜索
     * @param bean
     * @return
     */
    public Page<MobileFilePathConfigDTO> searchMobileFilePathConfigByPage(@Param("bean") MobileFilePathConfigDTO bean,@Param("sfnConditions") SelfDefined sfnConditions);

    /***
     * 根据条件查询
     * @param bean
     * @return
     */
    public List<MobileFilePathConfigDTO> searchMobileFilePathConfig(MobileFilePathConfigDTO bean);

    /**
     * 根据ID查询MobileFilePathConfig对象
     * @param id 根据对象的id查找该对象
     * @return
     */
    public MobileFilePathConfigDTO findMobileFilePathConfigById(String id);

    /***
     * 插入一个MobileFilePathConfig对象
     * @param bean
     * @return
     */
    public int insertMobileFilePathConfig(MobileFilePathConfigDTO bean);

    /***
     * 根据一个bean来更新数据库中对应的实体
     * @param bean
     * @return
     */
    public int updateMobileFilePathConfigSensitive(MobileFilePathConfigDTO bean);

    /**
     * 更新当前所有属性。
     * @param bean 带着参数的bean,更新的字段在这里设置。
     * @return
     */
    public int updateMobileFilePathConfigAll(MobileFilePathConfigDTO bean);

    /**
     * 根据ID删除MobileFilePathConfig对象
     * @param id
     * @return
     */
    public int deleteMobileFilePathConfigById(String id);

}
