/*
 * Drives the msecure screens end to end through MockMvc, using the Spring context hierarchy with
 * applicationContext.xml as parent and MsecureWebConfig as child. Each test sends requests and
 * reads the JSON answers into maps through small helpers. It then checks forwarded JSP paths,
 * request or model attributes, and the "flag", "rows", "total" and "id" keys. Saves post JSON in
 * the "data" form parameter, and deletes post a JSON array holding one id. Later steps in a test
 * use ids that earlier list calls returned, so the steps within each test must run in their order.
 */
package ixrano.platform6.msecure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import ixrano.platform6.api.mobile.dto.MobileAppDTO;
import ixrano.platform6.api.mobile.dto.MobileDeviceDTO;
import ixrano.platform6.api.mobile.dto.MobileUseDeviceBindDTO;
import ixrano.platform6.api.mobile.dto.MobileUserLogDTO;
import ixrano.platform6.msecure.config.MsecureWebConfig;
import ixrano.platform6.msecure.mobileapp.service.MobileAppService;
import ixrano.platform6.msecure.mobileuserlog.service.MobileUserLogService;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The screens' jobs through the web configuration that the DispatcherServlet at /platform/* loads.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextHierarchy({@ContextConfiguration("classpath:applicationContext.xml"),
        @ContextConfiguration(classes = MsecureWebConfig.class)})
public class WebJobsTest {
    private static final String DEVICE = "/platform6/msecure/mobiledevice/MobileDeviceController/";
    private static final String PUSH = "/platform6/msecure/mobilepushconfig/MobilePushConfigController/";
    // Unlike the other three controller paths, this one has no /platform6/msecure prefix.
    private static final String SMART = "/mobileupdatesmart/MobileUpdateSmartController/";
    private static final String USER_LOG = "/platform6/msecure/mobileuserlog/MobileUserLogController/";
    // Every forwarded JSP URL asserted below starts with this prefix.
    private static final String VIEWS = "/WEB-INF/views/avicit/platform6/mobile/msecure/";

    @Autowired private WebApplicationContext context;
    // These services let tests create an app and a log directly, without going through a screen.
    @Autowired private MobileAppService appService;
    @Autowired private MobileUserLogService userLogService;
    private MockMvc mvc;

    @Before
    public void setUp() {
        // A fresh MockMvc is built for each test over the shared web context.
        mvc = MockMvcBuilders.webAppContextSetup(context).build();
    }

    private MvcResult perform(RequestBuilder request) throws Exception {
        return mvc.perform(request).andReturn();
    }

    // Parses the whole body as a JSON object, so an answer that is an array or not JSON at all
    // throws here rather than failing an assertion.
    private Map<?, ?> json(RequestBuilder request) throws Exception {
        return new ObjectMapper().readValue(perform(request).getResponse().getContentAsString(), Map.class);
    }

    private Map<?, ?> save(String url, String data) throws Exception {
        // The JSON goes in the request parameter "data", not in the body; an empty "id" inside it
        // asks for an insert.
        return json(post(url).param("data", data));
    }

    private Map<?, ?> delete(String url, String id) throws Exception {
        // The body is a JSON array of one id; the id "" gives [""], which the failure test relies
        // on.
        return json(post(url).contentType(MediaType.APPLICATION_JSON).content("[\"" + id + "\"]"));
    }

    private List<?> rows(RequestBuilder request) throws Exception {
        return (List<?>) json(request).get("rows");
    }

    private String firstId(RequestBuilder request) throws Exception {
        // Throws IndexOutOfBoundsException on an empty page, so call it only after a save that the
        // filter matches.
        return (String) ((Map<?, ?>) rows(request).get(0)).get("id");
    }

    @Test
    public void deviceScreenSavesListsEditsAndDeletesWithBinds() throws Exception {
        MvcResult screen = perform(get(DEVICE + "MobileDeviceInfo"));
        assertEquals(VIEWS + "mobiledevice/MobileDeviceManage.jsp", screen.getResponse().getForwardedUrl());
        // The operation base path is exposed to the JSP without a leading slash.
        assertEquals("platform/platform6/msecure/mobiledevice/MobileDeviceController/operation/",
                screen.getRequest().getAttribute("url"));
        assertEquals("success", save(DEVICE + "operation/save", "{\"id\":\"\",\"deviceName\":\"web-device\"}").get("flag"));
        // This filtered list request is kept and replayed at the end to confirm the delete.
        RequestBuilder list = get(DEVICE + "operation/getMobileDevicesByPage").param("param", "{\"deviceName\":\"web-device\"}");
        String id = firstId(list);
        MvcResult edit = perform(get(DEVICE + "operation/Edit/" + id));
        assertEquals(VIEWS + "mobiledevice/MobileDeviceEdit.jsp", edit.getResponse().getForwardedUrl());
        assertEquals("web-device", ((MobileDeviceDTO) edit.getRequest().getAttribute("mobileDeviceDTO")).getDeviceName());
        // The literal path segment "null" opens the add form with no DTO attribute.
        assertNull(perform(get(DEVICE + "operation/Add/null")).getRequest().getAttribute("mobileDeviceDTO"));

        // The app is made through the service so that the bind below can refer to a real app id
        // and the bind list can show its name.
        String appId = appService.insertMobileApp(appNamed("web-app"));
        assertEquals("success", save(DEVICE + "operation/sub/save",
                "{\"id\":\"\",\"pid\":\"" + id + "\",\"appId\":\"" + appId + "\",\"userId\":\"2\"}").get("flag"));
        // Bind rows carry names resolved from the stored ids: appId gives appName, and user id "2"
        // is expected to show as "alice".
        Map<?, ?> bind = (Map<?, ?>) rows(get(DEVICE + "operation/sub/getMobileUseDeviceBind/" + id)).get(0);
        assertEquals("web-app", bind.get("appName"));
        assertEquals("alice", bind.get("userIdAlias"));
        // The sub add form is expected to carry the device id as "pid" and an "apps" list that
        // includes the app just inserted.
        MvcResult subAdd = perform(get(DEVICE + "operation/sub/Add/" + id));
        assertEquals(id, subAdd.getRequest().getAttribute("pid"));
        assertTrue(((List<?>) subAdd.getRequest().getAttribute("apps")).stream()
                .anyMatch(app -> appId.equals(((MobileAppDTO) app).getId())));
        MvcResult subEdit = perform(get(DEVICE + "operation/sub/Edit/" + bind.get("id")));
        assertEquals(VIEWS + "mobiledevice/MobileUseDeviceBindEdit.jsp", subEdit.getResponse().getForwardedUrl());
        assertEquals("alice", ((MobileUseDeviceBindDTO) subEdit.getRequest().getAttribute("mobileUseDeviceBindDTO"))
                .getUserIdAlias());
        // Sending only id and userId updates the existing bind; the alias is then expected to
        // follow the new id "3" to "bob".
        assertEquals("success", save(DEVICE + "operation/sub/save",
                "{\"id\":\"" + bind.get("id") + "\",\"userId\":\"3\"}").get("flag"));
        assertEquals("bob", ((Map<?, ?>) rows(get(DEVICE + "operation/sub/getMobileUseDeviceBind/" + id)).get(0))
                .get("userIdAlias"));

        assertEquals("success", save(DEVICE + "operation/save", "{\"id\":\"" + id + "\",\"deviceName\":\"web-device2\"}")
                .get("flag"));
        // Deleting the device is expected to remove its binds as well, since the bind list for its
        // id is empty afterwards.
        assertEquals("success", delete(DEVICE + "operation/delete", id).get("flag"));
        assertTrue(rows(get(DEVICE + "operation/sub/getMobileUseDeviceBind/" + id)).isEmpty());
        assertTrue(rows(list).isEmpty());
    }

    private static MobileAppDTO appNamed(String name) {
        MobileAppDTO app = new MobileAppDTO();
        app.setAppName(name);
        return app;
    }

    // The bind's pid "lone-device" was never saved as a device and no appId is given, yet the save
    // is still expected to succeed.
    @Test
    public void bindDeleteAnswersTheFlag() throws Exception {
        save(DEVICE + "operation/sub/save", "{\"id\":\"\",\"pid\":\"lone-device\",\"userId\":\"9\"}");
        String bindId = firstId(get(DEVICE + "operation/sub/getMobileUseDeviceBind/lone-device"));
        assertEquals("success", delete(DEVICE + "operation/sub/delete", bindId).get("flag"));
        assertTrue(rows(get(DEVICE + "operation/sub/getMobileUseDeviceBind/lone-device")).isEmpty());
    }

    @Test
    public void pagedListHonoursPageRowsParamAndConditions() throws Exception {
        // All three rows share the name "paged", so the filter below matches exactly these three.
        for (int i = 0; i < 3; i++) {
            save(DEVICE + "operation/save", "{\"id\":\"\",\"deviceName\":\"paged\"}");
        }
        // With rows=2, page 2 starts after row 2; only row 3 of the 3 matches is left, so "rows"
        // holds 1 entry while "total" still counts 3.
        Map<?, ?> page2 = json(get(DEVICE + "operation/getMobileDevicesByPage").param("page", "2").param("rows", "2")
                .param("param", "{\"deviceName\":\"paged\"}"));
        assertEquals(3, page2.get("total"));
        assertEquals(1, ((List<?>) page2.get("rows")).size());
        String id = firstId(get(DEVICE + "operation/getMobileDevicesByPage").param("param", "{\"deviceName\":\"paged\"}"));
        // "sdfConditons" is a second filter applied together with "param"; narrowing by one id
        // leaves a total of 1.
        Map<?, ?> narrowed = json(get(DEVICE + "operation/getMobileDevicesByPage")
                .param("param", "{\"deviceName\":\"paged\"}").param("sdfConditons", "{\"id\":\"" + id + "\"}"));
        assertEquals(1, narrowed.get("total"));
    }

    @Test
    public void failedSavesAndDeletesAnswerFailureWithTheError() throws Exception {
        // Saving with an id that matches no row is expected to answer "failure" with an "error"
        // entry rather than insert a new row.
        Map<?, ?> unknown = save(DEVICE + "operation/save", "{\"id\":\"no-such-device\",\"deviceName\":\"x\"}");
        assertEquals("failure", unknown.get("flag"));
        assertTrue(unknown.containsKey("error"));
        // Data that is not JSON is also expected to come back as a "failure" flag.
        assertEquals("failure", save(PUSH + "operation/save", "not json").get("flag"));
        assertEquals("failure", delete(DEVICE + "operation/delete", "").get("flag"));
    }

    @Test
    public void refusedViewTypesOpenNoPage() throws Exception {
        // Each URL puts a segment containing a dot where a view type is expected.
        for (String url : new String[] {DEVICE + "operation/a.b/null", DEVICE + "operation/sub/a.b/x",
                PUSH + "operation/a..b/null", SMART + "operation/a.b/p/null"}) {
            try {
                perform(get(url));
                // fail throws AssertionError, which is not an Exception, so the catch below cannot
                // swallow it.
                fail("view type must be refused: " + url);
            } catch (Exception e) {
                // MockMvc rethrows an exception the controller leaves unhandled in a wrapper, so
                // the IllegalArgumentException is checked as the cause.
                assertTrue(e.getCause() instanceof IllegalArgumentException);
            }
        }
    }

    @Test
    public void pushConfigScreenSavesListsEditsAndDeletes() throws Exception {
        assertEquals(VIEWS + "mobileconfig/mobilepushconfig/MobilePushConfigManage.jsp",
                perform(get(PUSH + "MobilePushConfigInfo")).getResponse().getForwardedUrl());
        assertEquals("success", save(PUSH + "operation/save", "{\"id\":\"\",\"pushName\":\"web-push\"}").get("flag"));
        RequestBuilder list = get(PUSH + "operation/getMobilePushConfigsByPage").param("param", "{\"pushName\":\"web-push\"}");
        String id = firstId(list);
        // The update sends only pushUrl; the list filtered by pushName still finds the row
        // afterwards, so fields left out of an update keep their values.
        assertEquals("success", save(PUSH + "operation/save", "{\"id\":\"" + id + "\",\"pushUrl\":\"u\"}").get("flag"));
        MvcResult edit = perform(get(PUSH + "operation/Edit/" + id));
        assertEquals(VIEWS + "mobileconfig/mobilepushconfig/MobilePushConfigEdit.jsp", edit.getResponse().getForwardedUrl());
        assertNull(perform(get(PUSH + "operation/Add/null")).getRequest().getAttribute("mobilePushConfigDTO"));
        assertEquals("u", ((Map<?, ?>) rows(list).get(0)).get("pushUrl"));
        assertEquals("success", delete(PUSH + "operation/delete", id).get("flag"));
        assertTrue(rows(list).isEmpty());
    }

    @Test
    public void smartUpdateScreenSaveAnswersTheId() throws Exception {
        assertEquals(VIEWS + "mobileapp/MobileUpdateTotalManager.jsp",
                perform(get(SMART + "MobileUpdateSmartInfo")).getResponse().getForwardedUrl());
        // This save answers the new row's id under "id"; the other screens answer only a flag.
        Map<?, ?> saved = save(SMART + "operation/save", "{\"id\":\"\",\"appVersionId\":\"web-v\",\"smartVersion\":\"4\"}");
        String id = (String) saved.get("id");
        // Here the app version id is a path segment of the list URL rather than a "param" filter.
        assertEquals(id, firstId(get(SMART + "operation/web-v/getMobileUpdateSmartsByPage")));
        assertEquals(id, save(SMART + "operation/save", "{\"id\":\"" + id + "\",\"smartVersion\":\"5\"}").get("id"));
        assertEquals(1, json(get(SMART + "operation/getMobileUpdateSmartsByPage")
                .param("param", "{\"smartVersion\":\"5\",\"appVersionId\":\"web-v\"}")).get("total"));
        MvcResult edit = perform(get(SMART + "operation/Edit/web-v/" + id));
        assertEquals(VIEWS + "mobileapp/MobileUpdateSmartEdit.jsp", edit.getResponse().getForwardedUrl());
        // The parent id for the edit form is read from the model, not from a request attribute.
        assertEquals("web-v", edit.getModelAndView().getModel().get("pid"));
        assertEquals("success", delete(SMART + "operation/delete", id).get("flag"));
        assertTrue(rows(get(SMART + "operation/web-v/getMobileUpdateSmartsByPage")).isEmpty());
    }

    @Test
    public void userLogScreenListsLogs() throws Exception {
        assertEquals(VIEWS + "mobileuserlog/MobileUserLogManage.jsp",
                perform(get(USER_LOG + "MobileUserLogInfo")).getResponse().getForwardedUrl());
        MobileUserLogDTO log = new MobileUserLogDTO();
        log.setUserId("web-user");
        // The log is stored through the service because this screen only lists logs.
        userLogService.save(log);
        Map<?, ?> page = json(get(USER_LOG + "operation/getMobileUserLogsByPage").param("param", "{\"userId\":\"web-user\"}"));
        assertEquals(1, page.get("total"));
        // A filter passed only in "sdfConditons" is applied even when "param" is absent.
        assertEquals(0, json(get(USER_LOG + "operation/getMobileUserLogsByPage").param("sdfConditons", "{\"userId\":\"nobody\"}"))
                .get("total"));
    }
}
