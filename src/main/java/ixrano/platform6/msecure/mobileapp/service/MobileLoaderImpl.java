/*
 * Fills the cache when the application starts. Once Spring has injected the eight DAOs, load reads
 * every row of each table and hands each list to BaseCacheManager.loaderBeanList, keyed by its DTO
 * class. The tables are loaded one after another in a fixed sequence: apps, versions, devices,
 * device bindings, services, service headers, commands and command headers. Changes made at
 * runtime to app and version records reach the cache through the write methods of MobileAppService
 * and MobileAppVersionService.
 */
package ixrano.platform6.msecure.mobileapp.service;

import ixrano.platform6.api.mobile.dto.MobileAppDTO;
import ixrano.platform6.api.mobile.dto.MobileAppVersionDTO;
import ixrano.platform6.api.mobile.dto.MobileCommandHeadersDTO;
import ixrano.platform6.api.mobile.dto.MobileCommandInfoDTO;
import ixrano.platform6.api.mobile.dto.MobileDeviceDTO;
import ixrano.platform6.api.mobile.dto.MobileServiceHeadersDTO;
import ixrano.platform6.api.mobile.dto.MobileServiceInfoDTO;
import ixrano.platform6.api.mobile.dto.MobileUseDeviceBindDTO;
import ixrano.platform6.core.redisCacheManager.BaseCacheManager;
import ixrano.platform6.msecure.mobileapp.dao.MobileAppDao;
import ixrano.platform6.msecure.mobileapp.dao.MobileAppVersionDao;
import ixrano.platform6.msecure.mobiledevice.dao.MobileDeviceDao;
import ixrano.platform6.msecure.mobiledevice.dao.MobileUseDeviceBindDao;
import ixrano.platform6.msecure.mobileserviceinfo.dao.MobileCommandHeadersDao;
import ixrano.platform6.msecure.mobileserviceinfo.dao.MobileCommandInfoDao;
import ixrano.platform6.msecure.mobileserviceinfo.dao.MobileServiceHeadersDao;
import ixrano.platform6.msecure.mobileserviceinfo.dao.MobileServiceInfoDao;

import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * A Spring bean whose only behaviour is the startup load; none of its fields are used outside
 * load.
 */
@Service
public class MobileLoaderImpl {

    /**
     * Receives each full table list, grouped by the DTO class passed with it.
     */
    @Autowired
    private BaseCacheManager baseCacheManager;

    /**
     * Each DAO below is called once, through its getAll method.
     */
    @Autowired
    private MobileAppDao mobileAppDao;

    @Autowired
    private MobileAppVersionDao mobileAppVersionDao;

    @Autowired
    private MobileUseDeviceBindDao mobileUseDeviceBindDao;

    @Autowired
    private MobileDeviceDao mobileDeviceDao;

    @Autowired
    private MobileServiceInfoDao mobileServiceInfoDao;

    @Autowired
    private MobileServiceHeadersDao mobileServiceHeadersDao;

    @Autowired
    private MobileCommandInfoDao mobileCommandInfoDao;

    @Autowired
    private MobileCommandHeadersDao mobileCommandHeadersDao;

    /**
     * Runs once, after all fields are injected and before the bean is handed out. An exception
     * from any DAO or cache call here fails the creation of this bean, and the lists passed in
     * earlier steps are not withdrawn.
     */
    @PostConstruct
    public void load() {
        // 1.应用信息表
        List<MobileAppDTO> mobileAppDTOs = mobileAppDao.getAllMobileApps();
        // The whole list is passed in a single call; an empty table gives an empty list.
        baseCacheManager.loaderBeanList(MobileAppDTO.class, mobileAppDTOs);

        // 2.应用版本表
        List<MobileAppVersionDTO> mobileAppVersionDTOs = mobileAppVersionDao.getAllMobileAppVersions();
        // Loads all version rows, including those of every app, with no filter by pid.
        baseCacheManager.loaderBeanList(MobileAppVersionDTO.class, mobileAppVersionDTOs);

        // 3.移动设备表：
        List<MobileDeviceDTO> mobileDeviceDTOs = mobileDeviceDao.getAllMobileDevices();
        // Device rows are read from a DAO in the mobiledevice package, like the binding rows in
        // the next step.
        baseCacheManager.loaderBeanList(MobileDeviceDTO.class, mobileDeviceDTOs);

        // 4.终端绑定表
        List<MobileUseDeviceBindDTO> mobileUseDeviceBindDTOs = mobileUseDeviceBindDao.getAllMobileUseDeviceBinds();
        baseCacheManager.loaderBeanList(MobileUseDeviceBindDTO.class, mobileUseDeviceBindDTOs);

        // 5.服务信息表
        List<MobileServiceInfoDTO> mobileServiceInfoDTOs = mobileServiceInfoDao.getAllMobileServiceInfos();
        // The service, header and command tables come from DAOs in the mobileserviceinfo package.
        baseCacheManager.loaderBeanList(MobileServiceInfoDTO.class, mobileServiceInfoDTOs);

        // 6.服务报头表
        List<MobileServiceHeadersDTO> mobileServiceHeadersDTOs = mobileServiceHeadersDao.getAllMobileServiceHeaders();
        baseCacheManager.loaderBeanList(MobileServiceHeadersDTO.class, mobileServiceHeadersDTOs);

        // 7.远程命令表
        List<MobileCommandInfoDTO> mobileCommandInfoDTOs = mobileCommandInfoDao.getAllMobileCommandInfos();
        baseCacheManager.loaderBeanList(MobileCommandInfoDTO.class, mobileCommandInfoDTOs);

        // 8.命令报头表
        List<MobileCommandHeadersDTO> mobileCommandHeadersDTOs = mobileCommandHeadersDao.getAllMobileCommandHeaders();
        // This is the last step; when it returns, every one of the eight lists has been handed to
        // the cache.
        baseCacheManager.loaderBeanList(MobileCommandHeadersDTO.class, mobileCommandHeadersDTOs);
    }
}
