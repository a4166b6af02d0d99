package ixrano.platform6.msecure.mobileuserlog.dao;

import ixrano.platform6.api.mobile.dto.MobileUserLogDTO;
import ixrano.platform6.core.mybatis.MyBatisRepository;
import ixrano.platform6.core.mybatis.pagehelper.Page;
import ixrano.platform6.core.sfn.intercept.SelfDefined;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 移动应用用户登录日志管理Dao
 */
@MyBatisRepository
public interface MobileUserLogDao
{
    /**
     * 分页查询移动应用用户登录日志列表
     * 
     * @param  bean 分页查询入参数
     * @param sfnConditions 自定义查询条件
     * @return
     */
    Page<MobileUserLogDTO> searchMobileUserLogByPage(@Param("bean") MobileUserLogDTO bean,
            @Param("sfnConditions") SelfDefined sfnConditions);

    /**
     * 不分页查询移动应用用户登录日志列表
     * 
     * @param searchParams 查询参数
     * @return
     */
    List<MobileUserLogDTO> searchMobileUserLog(MobileUserLogDTO searchParams);

    /**
     * 查询移动应用用户登录日志
     * 
     * @param id 主键
     * @return
     */
    MobileUserLogDTO findMobileUserLogById(String id);

    /**
     * 保存移动应用用户登录日志
     * @param entity MobileUserLogDTO
     * @return
     */
    int insertMobileUserLog(MobileUserLogDTO entity);
}
