/*
 * Serves the admin pages and JSON endpoints for mobile update records: an entry page, two list
 * queries, a form page, save and delete. Each endpoint builds its input from request parameters,
 * the path or the body and passes it to MobileUpdateSmartService. List endpoints return a map that
 * @ResponseBody writes out, holding "total" and "rows" on success or "flag" and "error" on
 * failure. Form, save and delete return a ModelAndView carrying the record, the flag, the saved id
 * or the error. The controller keeps no per-request state in fields; only the injected service and
 * the logger are shared.
 */
package ixrano.platform6.msecure.mobileupdatesmart.controller;

import ixrano.platform6.api.mobile.dto.MobileUpdateSmartDTO;
import ixrano.platform6.api.syspermissionresource.permissionanalysis.core.support.LoaderConstant;
import ixrano.platform6.commons.utils.JsonHelper;
import ixrano.platform6.core.properties.PlatformConstant;
import ixrano.platform6.core.rest.msg.PageParameter;
import ixrano.platform6.core.rest.msg.QueryReqBean;
import ixrano.platform6.core.rest.msg.QueryRespBean;
import ixrano.platform6.msecure.mobileupdatesmart.service.MobileUpdateSmartService;

import com.fasterxml.jackson.core.type.TypeReference;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.ServletRequestUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@Scope("prototype")
@RequestMapping(value = "mobileupdatesmart/MobileUpdateSmartController")
public class MobileUpdateSmartController implements LoaderConstant {
    private final static Logger logger = LoggerFactory.getLogger(MobileUpdateSmartController.class);
    @Autowired
    private MobileUpdateSmartService service;

    /**
     * Entry page. It stores the base URL in a request attribute, which the view uses to build its
     * operation links.
     */
    @RequestMapping(value = "MobileUpdateSmartInfo")
    public ModelAndView toMobileUpdateSmart(HttpServletRequest request, HttpServletResponse response) {
        ModelAndView mav = new ModelAndView();
        mav.setViewName("avicit/platform6/mobile/msecure/mobileapp/MobileUpdateTotalManager");
        request.setAttribute("url","platform/mobileupdatesmart/MobileUpdateSmartController/operation/");
        return mav;
    }

    /**
     * Paged list. An absent or empty "param" leaves no search criteria set. JSON dates are read as
     * yyyy-MM-dd. On any service error the map comes back without "total" or "rows",
     * with the failure flag and its error.
     */
    @RequestMapping("/operation/getMobileUpdateSmartsByPage")
    @ResponseBody
    public Map<String, Object> toGetMobileUpdateSmartByPage(PageParameter pageParameter, HttpServletRequest request) {
        QueryReqBean<MobileUpdateSmartDTO> queryReqBean = new QueryReqBean<MobileUpdateSmartDTO>();
        queryReqBean.setPageParameter(pageParameter);
        HashMap<String, Object> map = new HashMap<>();
        String json = ServletRequestUtils.getStringParameter(request, "param", "");
        MobileUpdateSmartDTO param = null;
        // A new SimpleDateFormat is made for each call because that class is not thread-safe and
        // must not be shared between requests.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        QueryRespBean<MobileUpdateSmartDTO> result = null;
        if (json != null && !"".equals(json)) {
            param = JsonHelper.getInstance().readValue(json, dateFormat, new TypeReference<MobileUpdateSmartDTO>() {
            });
            queryReqBean.setSearchParams(param);
        }
        try {
            result = service.searchMobileUpdateSmartByPage(queryReqBean);
        } catch (Exception e) {
            logger.debug(e.getMessage());
            e.printStackTrace();
            map.put("error", e.getMessage());
            map.put("flag", PlatformConstant.OpResult.failure);
            return map;
        }
        // The total comes from the page parameter of the response bean, and the rows from its
        // result list.
        map.put("total", result.getPageParameter().getTotalCount());
        map.put("rows", result.getResult());
        logger.debug("成功获取SysLookupType分页数据");
        return map;
    }
    /**
     * Lists the records of one app version without paging. The pid from the path always overwrites
     * any appVersionId in "param". For example, pid "v1" with param {"appVersionId":"v2"} searches
     * v1. The page parameter is set on the request, but searchMobileUpdateSmart reads only the
     * search params. So "total" is just the size of the returned list.
     */
    @RequestMapping("/operation/{pid}/getMobileUpdateSmartsByPage")
    @ResponseBody
    public Map<String, Object> toGetMobileUpdateSmartByPage(PageParameter pageParameter,HttpServletRequest request,@PathVariable String pid) {
        QueryReqBean<MobileUpdateSmartDTO> queryReqBean = new QueryReqBean<MobileUpdateSmartDTO>();
        queryReqBean.setPageParameter(pageParameter);
        HashMap<String, Object> map = new HashMap<>();
        String json = ServletRequestUtils.getStringParameter(request, "param", "");
        // Starts from an empty DTO so that, when "param" is absent, the search still carries the
        // pid.
        MobileUpdateSmartDTO param = new MobileUpdateSmartDTO();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        List<MobileUpdateSmartDTO> result = null;
        if (json != null && !"".equals(json)) {
            param = JsonHelper.getInstance().readValue(json, dateFormat, new TypeReference<MobileUpdateSmartDTO>() {});
            param.setAppVersionId(pid);
            queryReqBean.setSearchParams(param);
        }else{
            param.setAppVersionId(pid);
            queryReqBean.setSearchParams(param);
        }
        try {
            result = service.searchMobileUpdateSmart(queryReqBean);
        } catch (Exception e) {
            logger.debug(e.getMessage());
            e.printStackTrace();
            map.put("error", e.getMessage());
            map.put("flag", PlatformConstant.OpResult.failure);
            return map;
        }
        map.put("total", result.size());
        map.put("rows", result);
        logger.debug("成功获取SysLookupType分页数据");
        return map;
    }
    /**
     * Opens a form page. The type picks the view suffix, so type "Edit" gives
     * ".../MobileUpdateSmartEdit". The \w+ check limits type to letters, digits and underscores,
     * which keeps slashes and dots out of the view name.
     */
    @RequestMapping(value = "/operation/{type}/{pid}/{id}")
    public ModelAndView toOperationPage(@PathVariable String type,@PathVariable String pid, @PathVariable String id, HttpServletRequest request) throws Exception{
        if (type == null || !type.matches("\\w+")) {
            throw new IllegalArgumentException("Invalid page type: " + type);
        }
        ModelAndView mav = new ModelAndView();
        // The literal string "null" as id means there is no stored record, as for a new form, so
        // nothing is loaded.
        if(!"null".equals(id)){
            MobileUpdateSmartDTO dto = service.queryMobileUpdateSmartByPrimaryKey(id);
            request.setAttribute("mobileUpdateSmartDTO", dto);
        }
        // The pid goes to the view as a model object, so the form can keep its parent id.
        mav.addObject("pid",pid);
        mav.setViewName("avicit/platform6/mobile/msecure/mobileapp/MobileUpdateSmart" + type);
        return mav;

    }
    @RequestMapping(value = "/operation/save", method = RequestMethod.POST)
    public ModelAndView toSaveMobileUpdateSmartDTO(HttpServletRequest request){
        ModelAndView mav = new ModelAndView();
        // A missing "data" parameter gives "", which is then passed to the JSON reader.
        String jsonData = ServletRequestUtils.getStringParameter(request, "data", "");
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String returnId = "";
        try {
            MobileUpdateSmartDTO mobileUpdateSmartDTO = JsonHelper.getInstance().readValue(jsonData, dateFormat, new TypeReference<MobileUpdateSmartDTO>() {
            });
            // Only an empty-string id counts as new and is inserted under a generated id. Any
            // other id, including null, takes the update branch and is returned unchanged.
            if("".equals(mobileUpdateSmartDTO.getId())){
                returnId = service.insertMobileUpdateSmart(mobileUpdateSmartDTO);
            }else{
                returnId = mobileUpdateSmartDTO.getId();
                service.updateMobileUpdateSmartSensitive(mobileUpdateSmartDTO);
            }
            mav.addObject("flag", PlatformConstant.OpResult.success);
            mav.addObject("id",returnId);
        } catch (Exception e) {
            logger.debug(e.getMessage());
            mav.addObject("error",e.getMessage());
            mav.addObject("flag", PlatformConstant.OpResult.failure);
        }
        return mav;
    }

    @RequestMapping(value = "/operation/delete", method = RequestMethod.POST)
    public ModelAndView toDeleteMobileUpdateSmartDTO(@RequestBody String[] ids, HttpServletRequest request) {
        ModelAndView mav = new ModelAndView();
        try {
            service.deleteMobileUpdateSmartByIds(ids);
            mav.addObject("flag", PlatformConstant.OpResult.success);
        } catch (Exception e) {
            logger.debug(e.getMessage());
            mav.addObject("error",e.getMessage());
            mav.addObject("flag", PlatformConstant.OpResult.failure);
        }
        return mav;
    }
}
