/*
 * Runs the mobile services against the module's Spring context on an in-memory database. The tests
 * check inserts, reads, filtered and paged searches, updates, deletes, and the cascades from
 * parent records to their children. Each test starts from empty tables, builds DTOs with only the
 * fields under test, and lets the services assign keys. The app tests also read through MobileAPI
 * to check that the cache follows each app change, and one test drives MobileLoaderImpl directly.
 * Several tests rely on inserts writing the new key into the DTO they were given, so that the same
 * object can later be passed to an update.
 */
package ixrano.platform6.msecure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ixrano.platform6.api.mobile.MobileAPI;
import ixrano.platform6.api.mobile.dto.*;
import ixrano.platform6.core.rest.msg.PageParameter;
import ixrano.platform6.core.rest.msg.QueryReqBean;
import ixrano.platform6.core.rest.msg.QueryRespBean;
import ixrano.platform6.msecure.mobileapp.dao.MobileAppDao;
import ixrano.platform6.msecure.mobileapp.service.MobileAppService;
import ixrano.platform6.msecure.mobileapp.service.MobileAppVersionService;
import ixrano.platform6.msecure.mobileapp.service.MobileLoaderImpl;
import ixrano.platform6.msecure.mobiledevice.service.MobileDeviceService;
import ixrano.platform6.msecure.mobiledevice.service.MobileUseDeviceBindService;
import ixrano.platform6.msecure.mobilefilepathconfig.dto.MobileFilePathConfigDTO;
import ixrano.platform6.msecure.mobilefilepathconfig.service.MobileFilePathConfigService;
import ixrano.platform6.msecure.mobilepushconfig.dto.MobilePushConfigDTO;
import ixrano.platform6.msecure.mobilepushconfig.service.MobilePushConfigService;
import ixrano.platform6.msecure.mobileserviceinfo.service.*;
import ixrano.platform6.msecure.mobileupdatesmart.service.MobileUpdateSmartService;
import ixrano.platform6.msecure.mobileuserlog.service.MobileUserLogService;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * The service jobs through the module's Spring context on an in-memory database.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class ServiceJobsTest {
    /**
     * Used only to empty the tables before each test.
     */
    @Autowired private DataSource dataSource;
    @Autowired private MobileAppService appService;
    @Autowired private MobileAppVersionService versionService;
    /**
     * Writes app rows without going through the service, so the cache is left untouched. The
     * loader test depends on that.
     */
    @Autowired private MobileAppDao appDao;
    @Autowired private MobileLoaderImpl loader;
    @Autowired private MobileAPI mobileAPI;
    @Autowired private MobileDeviceService deviceService;
    @Autowired private MobileUseDeviceBindService bindService;
    @Autowired private MobileServiceInfoService serviceInfoService;
    @Autowired private MobileServiceHeadersService serviceHeadersService;
    @Autowired private MobileCommandInfoService commandInfoService;
    @Autowired private MobileCommandHeadersService commandHeadersService;
    @Autowired private MobileCommandExtendService commandExtendService;
    @Autowired private MobileFilePathConfigService filePathService;
    @Autowired private MobilePushConfigService pushService;
    @Autowired private MobileUpdateSmartService smartService;
    @Autowired private MobileUserLogService userLogService;
    /**
     * Root folder of stored attachments. The smart update test creates a file under it and expects
     * the delete to remove that file.
     */
    @Value("${attachment.dir}") private String attachmentDir;

    @Before
    public void emptyTables() {
        // Deletes all rows from the thirteen mobile tables before each test. Without this, counts
        // such as the total of 3 in the paging test would include rows left by other tests.
        JdbcTemplate jdbc = new JdbcTemplate(dataSource);
        for (String table : new String[] {"mobile_app", "mobile_app_version", "mobile_device",
                "mobile_use_device_bind", "mobile_service_info", "mobile_service_headers", "mobile_command_info",
                "mobile_command_headers", "mobile_command_extend", "mobile_update_smart", "mobile_user_log",
                "mobile_file_path_config", "mobile_push_config"}) {
            jdbc.update("delete from " + table);
        }
    }

    /**
     * Builds a query request from search parameters and a page. Page numbers start at 1: with 2
     * rows per page and three stored rows, page 2 holds only the third row.
     */
    private static <T> QueryReqBean<T> req(T params, int page, int rows) {
        QueryReqBean<T> bean = new QueryReqBean<>();
        bean.setSearchParams(params);
        PageParameter pageParameter = new PageParameter();
        pageParameter.setPage(page);
        pageParameter.setRows(rows);
        bean.setPageParameter(pageParameter);
        return bean;
    }

    /**
     * Builds an app DTO with only a name. The id stays null, so an insert assigns one, and as a
     * query probe it matches on the name alone.
     */
    private MobileAppDTO app(String name) {
        MobileAppDTO dto = new MobileAppDTO();
        dto.setAppName(name);
        return dto;
    }

    /**
     * Reads the id property of any DTO through a bean wrapper, so lists of different DTO types can
     * be compared by key. The value is cast to String.
     */
    private static List<String> ids(List<? extends Object> dtos) {
        return dtos.stream().map(d -> (String) new org.springframework.beans.BeanWrapperImpl(d).getPropertyValue("id"))
                .collect(Collectors.toList());
    }

    @Test
    public void appInsertStampsCreationFieldsAndIsRead() throws Exception {
        String id = appService.insertMobileApp(app("mail"));
        MobileAppDTO stored = appService.queryMobileAppByPrimaryKey(id);
        assertEquals("mail", stored.getAppName());
        // The insert stamps the creation fields. In this context the creating user comes out as
        // "1".
        assertEquals("1", stored.getCreatedBy());
        assertNotNull(stored.getCreationDate());
        assertNotNull(stored.getLastUpdateDate());
        // getMobileApp and searchMobileApp both filter by the name in the probe, so only the one
        // matching row is counted.
        assertEquals(1, appService.getMobileApp(app("mail")).size());
        assertEquals(1, appService.searchMobileApp(req(app("mail"), 1, 10)).size());
    }

    @Test
    public void pagedSearchCountsAllAndReturnsOnePage() throws Exception {
        for (String name : new String[] {"a", "b", "c"}) {
            appService.insertMobileApp(app(name));
        }
        // With three rows and 2 per page, page 2 holds only the third row, while the total still
        // counts all three. The empty filter string adds no condition.
        QueryRespBean<MobileAppDTO> page2 = appService.searchMobileAppByPage(req(null, 2, 2), "");
        assertEquals(1, page2.getResult().size());
        assertEquals(3, page2.getPageParameter().getTotalCount());
        // The second argument is a JSON filter keyed by field name. Here it narrows the three apps
        // down to the one named b.
        QueryRespBean<MobileAppDTO> narrowed = appService.searchMobileAppByPage(req(null, 1, 10), "{\"appName\":\"b\"}");
        assertEquals(1, narrowed.getPageParameter().getTotalCount());
        assertEquals("b", narrowed.getResult().get(0).getAppName());
        // With a null filter, the request's own search parameters still narrow the result to the
        // app named c.
        assertEquals(1, appService.searchMobileAppByPage(req(app("c"), 1, 10), null).getResult().size());
    }

    @Test
    public void updatesChangeGivenFieldsAndFailForUnknownIds() throws Exception {
        MobileAppVersionDTO version = new MobileAppVersionDTO();
        version.setPid("app1");
        version.setAppVersion("1.0");
        String id = versionService.insertMobileAppVersion(version);
        MobileAppVersionDTO change = new MobileAppVersionDTO();
        change.setId(id);
        change.setAppVersion("2.0");
        // The sensitive update writes only the fields that are set. pid is left null in change, so
        // the stored value app1 stays.
        versionService.updateMobileAppVersionSensitive(change);
        MobileAppVersionDTO stored = versionService.queryMobileAppVersionByPrimaryKey(id);
        assertEquals("2.0", stored.getAppVersion());
        assertEquals("app1", stored.getPid());
        change.setAppVersion("3.0");
        change.setPid("app2");
        // A plain update with both fields set replaces pid as well.
        versionService.updateMobileAppVersion(change);
        assertEquals("app2", versionService.queryMobileAppVersionByPrimaryKey(id).getPid());
        assertEquals(1, versionService.queryMobileAppVersionByPid("app2").size());
        MobileAppVersionDTO query = new MobileAppVersionDTO();
        query.setAppVersion("3.0");
        assertEquals(1, versionService.getMobileAppVersion(query).size());
        // The same DTO now carries a key that matches no row, and the update is expected to throw.
        change.setId("missing");
        try {
            versionService.updateMobileAppVersion(change);
            fail("an update of an id that is not stored must fail");
        } catch (Exception expected) {
        }
        try {
            // A DTO with no key at all is expected to fail the same way.
            pushService.updateMobilePushConfigSensitive(new MobilePushConfigDTO());
            fail("an update of an id that is not stored must fail");
        } catch (Exception expected) {
        }
    }

    @Test
    public void appCacheFollowsInsertUpdateAndDelete() throws Exception {
        // The insert also puts the app into the cache that MobileAPI reads.
        String id = appService.insertMobileApp(app("chat"));
        assertEquals("chat", mobileAPI.getMobileAppById(id).getAppName());
        MobileAppDTO change = new MobileAppDTO();
        change.setId(id);
        change.setAppName("chat2");
        // The sensitive update refreshes the cached copy as well, which the next line checks
        // through MobileAPI.
        appService.updateMobileAppSensitive(change);
        assertEquals("chat2", mobileAPI.getMobileAppById(id).getAppName());
        change.setAppName("chat3");
        appService.updateMobileApp(change);
        assertEquals("chat3", appService.queryMobileAppByPrimaryKey(id).getAppName());
        assertTrue(ids(mobileAPI.getAllMobileApps()).contains(id));
        // Deleting by ids is expected to drop the app from both the single lookup and the full
        // list.
        appService.deleteMobileAppByIds(new String[] {id});
        assertNull(mobileAPI.getMobileAppById(id));
        assertFalse(ids(mobileAPI.getAllMobileApps()).contains(id));
    }

    @Test
    public void loaderFillsTheCacheFromStoredRows() {
        MobileAppDTO stored = app("stored");
        stored.setId("stored-app");
        // A row written through the DAO is stored but not cached. load() reads the stored rows
        // into the cache, after which MobileAPI finds the app by its preset key.
        appDao.insertMobileApp(stored);
        loader.load();
        assertEquals("stored", mobileAPI.getMobileAppById("stored-app").getAppName());
    }

    @Test
    public void appDeleteRemovesItsVersions() throws Exception {
        String appId = appService.insertMobileApp(app("maps"));
        MobileAppVersionDTO version = new MobileAppVersionDTO();
        version.setPid(appId);
        String versionId = versionService.insertMobileAppVersion(version);
        // Deleting the app by id returns 1 here and also removes the version whose pid is the
        // app's key.
        assertEquals(1, appService.deleteMobileAppById(appId));
        assertNull(appService.queryMobileAppByPrimaryKey(appId));
        assertNull(versionService.queryMobileAppVersionByPrimaryKey(versionId));
        version.setPid("other");
        versionId = versionService.insertMobileAppVersion(version);
        // Deleting a version by ids removes only that version. It returns 1, and the lookup by its
        // pid then comes back empty.
        assertEquals(1, versionService.deleteMobileAppVersionByIds(new String[] {versionId}));
        assertTrue(versionService.queryMobileAppVersionByPid("other").isEmpty());
    }

    @Test
    public void deleteWithEmptyIdThrowsBeforeAnyLookup() {
        try {
            // An empty id is refused with the exact message checked below. A change to that
            // message text in the service breaks this test.
            deviceService.deleteMobileDeviceById("");
            fail("an empty id must be refused");
        } catch (Exception e) {
            assertEquals("删除失败！传入的参数主键为null", e.getMessage());
        }
    }

    @Test
    public void deviceDeleteRemovesItsBinds() throws Exception {
        MobileDeviceDTO device = new MobileDeviceDTO();
        device.setDeviceName("phone");
        String deviceId = deviceService.insertMobileDevice(device);
        MobileUseDeviceBindDTO bind = new MobileUseDeviceBindDTO();
        bind.setPid(deviceId);
        bind.setAppId("app");
        bind.setUserId("2");
        // The bind points at the device through pid.
        String bindId = bindService.insertMobileUseDeviceBind(bind);
        MobileUseDeviceBindDTO query = new MobileUseDeviceBindDTO();
        query.setUserId("2");
        assertEquals(1, bindService.queryList(query).size());
        MobileUseDeviceBindDTO change = new MobileUseDeviceBindDTO();
        change.setId(bindId);
        change.setUserId("3");
        // The update sets only userId. appId is left null and keeps its stored value "app", so
        // this update skips null fields.
        bindService.updateMobileUseDeviceBind(change);
        assertEquals("app", bindService.queryMobileUseDeviceBindByPrimaryKey(bindId).getAppId());
        // After the change, the probe for user 2 finds nothing.
        assertTrue(bindService.queryList(query).isEmpty());
        MobileDeviceDTO deviceChange = new MobileDeviceDTO();
        deviceChange.setId(deviceId);
        deviceChange.setDeviceName("tablet");
        deviceService.updateMobileDevice(deviceChange);
        // The probe carries the device's key and its new name, and finding one row shows that the
        // update took effect.
        assertEquals(1, deviceService.searchMobileDevice(req(deviceChange, 1, 10)).size());
        // Deleting the device also removes its bind, which the lookup by pid on the last line
        // confirms.
        deviceService.deleteMobileDeviceByIds(new String[] {deviceId});
        assertNull(deviceService.queryMobileDeviceByPrimaryKey(deviceId));
        assertTrue(bindService.queryMobileUseDeviceBindByPid(deviceId).isEmpty());
    }

    @Test
    public void serviceInfoDeleteRemovesHeadersCommandsAndTheirChildren() throws Exception {
        MobileServiceInfoDTO info = new MobileServiceInfoDTO();
        info.setServiceName("sync");
        String serviceId = serviceInfoService.insertMobileServiceInfo(info);
        assertEquals(1, serviceInfoService.searchMobileServiceInfo(req(info, 1, 10)).size());
        // The request parameters and the JSON filter both ask for sync, so the total count is 1.
        assertEquals(1, serviceInfoService.searchMobileServiceInfoByPage(req(info, 1, 10), "{\"serviceName\":\"sync\"}")
                .getPageParameter().getTotalCount());
        // Builds a two-level tree: a header and a command under the service, then a header and an
        // extension under the command.
        MobileServiceHeadersDTO header = new MobileServiceHeadersDTO();
        header.setPid(serviceId);
        header.setHeaderName("h");
        String headerId = serviceHeadersService.insertMobileServiceHeaders(header);
        MobileCommandInfoDTO command = new MobileCommandInfoDTO();
        command.setPid(serviceId);
        command.setCommandName("wipe");
        String commandId = commandInfoService.insertMobileCommandInfo(command);
        MobileCommandHeadersDTO commandHeader = new MobileCommandHeadersDTO();
        commandHeader.setPid(commandId);
        String commandHeaderId = commandHeadersService.insertMobileCommandHeaders(commandHeader);
        MobileCommandExtendDTO extend = new MobileCommandExtendDTO();
        extend.setPid(commandId);
        String extendId = commandExtendService.insertMobileCommandExtend(extend);

        // A single delete of the service is expected to clear all five rows. That includes the
        // command's children, which do not point at the service directly.
        serviceInfoService.deleteMobileServiceInfoByIds(new String[] {serviceId});
        assertNull(serviceInfoService.queryMobileServiceInfoByPrimaryKey(serviceId));
        assertNull(serviceHeadersService.queryMobileServiceHeadersByPrimaryKey(headerId));
        assertNull(commandInfoService.queryMobileCommandInfoByPrimaryKey(commandId));
        assertNull(commandHeadersService.queryMobileCommandHeadersByPrimaryKey(commandHeaderId));
        assertNull(commandExtendService.queryMobileCommandExtendByPrimaryKey(extendId));
    }

    @Test
    public void childServicesReadByParentUpdateAndDelete() throws Exception {
        MobileServiceHeadersDTO header = new MobileServiceHeadersDTO();
        header.setPid("s1");
        header.setHeaderName("a");
        String headerId = serviceHeadersService.insertMobileServiceHeaders(header);
        // Sets the key by hand before the full update.
        header.setId(headerId);
        header.setHeaderName("b");
        serviceHeadersService.updateMobileServiceHeaders(header);
        assertEquals("b", serviceHeadersService.queryMobileServiceHeadersByPid("s1").get(0).getHeaderName());
        // Deleting by ids returns 1 for the one header.
        assertEquals(1, serviceHeadersService.deleteMobileServiceHeadersByIds(new String[] {headerId}));

        MobileCommandInfoDTO command = new MobileCommandInfoDTO();
        command.setPid("s1");
        String commandId = commandInfoService.insertMobileCommandInfo(command);
        MobileCommandExtendDTO extend = new MobileCommandExtendDTO();
        extend.setPid(commandId);
        extend.setExtendName("x");
        String extendId = commandExtendService.insertMobileCommandExtend(extend);
        MobileCommandExtendDTO change = new MobileCommandExtendDTO();
        change.setId(extendId);
        change.setExtendName("y");
        // A sensitive update with only the key and the new name leaves pid as stored, which the
        // lookup by commandId confirms.
        commandExtendService.updateMobileCommandExtendSensitive(change);
        assertEquals(commandId, commandExtendService.queryMobileCommandExtendByPid(commandId).get(0).getPid());
        assertEquals("y", commandExtendService.queryMobileCommandExtendByPrimaryKey(extendId).getExtendName());
        MobileCommandHeadersDTO commandHeader = new MobileCommandHeadersDTO();
        commandHeader.setPid(commandId);
        // The test never sets the key on commandHeader. The sensitive update below therefore
        // depends on the insert having written the new key into this DTO.
        String commandHeaderId = commandHeadersService.insertMobileCommandHeaders(commandHeader);
        commandHeader.setHeaderName("z");
        commandHeadersService.updateMobileCommandHeadersSensitive(commandHeader);
        assertEquals("z", commandHeadersService.queryMobileCommandHeadersByPid(commandId).get(0).getHeaderName());
        commandHeadersService.deleteMobileCommandHeadersByIds(new String[] {commandHeaderId});

        // command likewise carries the key that its insert wrote into it.
        command.setCommandName("lock");
        commandInfoService.updateMobileCommandInfoSensitive(command);
        assertEquals("lock", commandInfoService.queryMobileCommandInfoByPid("s1").get(0).getCommandName());
        // Deleting the command by ids removes its extension as well.
        commandInfoService.deleteMobileCommandInfoByIds(new String[] {commandId});
        assertNull(commandExtendService.queryMobileCommandExtendByPrimaryKey(extendId));
        assertTrue(commandInfoService.queryMobileCommandInfoByPid("s1").isEmpty());
    }

    @Test
    public void filePathConfigsAndPushConfigs() throws Exception {
        MobileFilePathConfigDTO path = new MobileFilePathConfigDTO();
        path.setFilePath("/a");
        // The insert writes the new key into path, so the update on the next lines targets that
        // row.
        String pathId = filePathService.insertMobileFilePathConfig(path);
        path.setFilePath("/b");
        filePathService.updateMobileFilePathConfig(path);
        assertEquals("/b", filePathService.queryMobileFilePathConfigByPrimaryKey(pathId).getFilePath());
        assertEquals(1, filePathService.searchMobileFilePathConfig(req(path, 1, 10)).size());
        // With null request parameters, the JSON filter alone selects the row whose path is /b.
        assertEquals(1, filePathService.searchMobileFilePathConfigByPage(req(null, 1, 10), "{\"filePath\":\"/b\"}")
                .getResult().size());
        filePathService.deleteMobileFilePathConfigByIds(new String[] {pathId});
        assertNull(filePathService.queryMobileFilePathConfigByPrimaryKey(pathId));

        MobilePushConfigDTO push = new MobilePushConfigDTO();
        push.setPushName("p");
        String pushId = pushService.insertMobilePushConfig(push);
        MobilePushConfigDTO change = new MobilePushConfigDTO();
        change.setId(pushId);
        change.setPushUrl("http://localhost/push");
        // A plain update carrying only the key and the URL keeps the stored name p, so null fields
        // are skipped here too.
        pushService.updateMobilePushConfig(change);
        MobilePushConfigDTO stored = pushService.queryMobilePushConfigByPrimaryKey(pushId);
        assertEquals("p", stored.getPushName());
        assertEquals("http://localhost/push", stored.getPushUrl());
        assertEquals(1, pushService.searchMobilePushConfig(req(push, 1, 10)).size());
    }

    @Test
    public void smartUpdatesAboveAVersionAndDeleteWithAttachments() throws Exception {
        String lowId = null;
        // Inserts three updates for app version v1. lowId keeps the key of the first one, version
        // 1.
        for (String smart : new String[] {"1", "2", "10"}) {
            MobileUpdateSmartDTO dto = new MobileUpdateSmartDTO();
            dto.setAppVersionId("v1");
            dto.setSmartVersion(smart);
            String id = smartService.insertMobileUpdateSmart(dto);
            lowId = lowId == null ? id : lowId;
        }
        // Only updates above version 1 for v1 come back: version 2 first, then 10. Version 1
        // itself is left out.
        List<MobileUpdateSmartDTO> higher = smartService.getHighUpdateVersion("1", "v1");
        assertEquals("2", higher.get(0).getSmartVersion());
        assertEquals("10", higher.get(1).getSmartVersion());
        assertEquals(2, higher.size());
        // The same threshold on a version id that has no updates gives an empty list.
        assertTrue(smartService.getHighUpdateVersion("1", "v2").isEmpty());
        MobileUpdateSmartDTO byVersion = new MobileUpdateSmartDTO();
        byVersion.setAppVersionId("v1");
        assertEquals(3, smartService.searchMobileUpdateSmart(req(byVersion, 1, 10)).size());

        // An update's attachments live in a folder named by its key under the attachment
        // directory.
        File attachment = new File(attachmentDir, lowId + "/file.zip");
        attachment.getParentFile().mkdirs();
        assertTrue(attachment.createNewFile());
        smartService.deleteMobileUpdateSmartByIds(new String[] {lowId});
        assertNull(smartService.queryMobileUpdateSmartByPrimaryKey(lowId));
        // Deleting the update by ids removes its whole attachment folder, not only the row.
        assertFalse(attachment.getParentFile().exists());
    }

    @Test
    public void userLogsAreSavedAndSearched() throws Exception {
        MobileUserLogDTO log = new MobileUserLogDTO();
        log.setUserId("2");
        // save returns 1 and writes the new key into log, which the next lookup reads back.
        assertEquals(Integer.valueOf(1), userLogService.save(log));
        assertEquals("2", userLogService.queryMobileUserLogByPrimaryKey(log.getId()).getUserId());
        assertEquals(1, userLogService.searchMobileUserLog(req(log, 1, 10)).size());
        // With null request parameters, the JSON filter alone counts the one log for user 2.
        assertEquals(1, userLogService.searchMobileUserLogByPage(req(null, 1, 10), "{\"userId\":\"2\"}")
                .getPageParameter().getTotalCount());
    }
}
