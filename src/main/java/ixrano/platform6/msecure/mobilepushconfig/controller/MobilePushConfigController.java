/*
 * Serves the web endpoints for mobile push configuration: a management page, a paged JSON search,
 * view routing for per-record pages, and save and delete actions that delegate to
 * MobilePushConfigService. Request data comes in as JSON, either a form parameter read with a
 * yyyy-MM-dd date format or a request body array of ids. Results return as a map or as flag and
 * error entries on a ModelAndView, so failures reach the page as a failure flag rather than an
 * HTTP error. The controller is prototype-scoped and keeps no state between calls beyond its
 * injected service.
 */
package ixrano.platform6.msecure.mobilepushconfig.controller;

import ixrano.platform6.api.syspermissionresource.permissionanalysis.core.support.LoaderConstant;
import ixrano.platform6.commons.utils.JsonHelper;
import ixrano.platform6.core.properties.PlatformConstant;
import ixrano.platform6.core.rest.msg.PageParameter;
import ixrano.platform6.core.rest.msg.QueryReqBean;
import ixrano.platform6.core.rest.msg.QueryRespBean;
import ixrano.platform6.msecure.mobilepushconfig.dto.MobilePushConfigDTO;
import ixrano.platform6.msecure.mobilepushconfig.service.MobilePushConfigService;

import com.fasterxml.jackson.core.type.TypeReference;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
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
@RequestMapping("platform6/msecure/mobilepushconfig/MobilePushConfigController")
public class MobilePushConfigController implements LoaderConstant {
    private static final Logger logger = LoggerFactory.getLogger(MobilePushConfigController.class);

    @Autowired
    private MobilePushConfigService service;

    /**
     * 到推送配置管理界面
     */
    @RequestMapping("MobilePushConfigInfo")
    public ModelAndView toMobilePushConfig(HttpServletRequest request, HttpServletResponse response){
        ModelAndView mav = new ModelAndView();
        mav.setViewName("avicit/platform6/mobile/msecure/mobileconfig/mobilepushconfig/MobilePushConfigManage");
        // The page gets the base path of the operation endpoints through the request attribute
        // url, so its scripts can append names such as save or delete.
        request.setAttribute("url","platform/platform6/msecure/mobilepushconfig/MobilePushConfigController/operation/");
        return mav;
    }
    /**
     * 分页根据条件搜索
     * @param pageParameter 分页参数
     * @param request
     * @return 查询结果和分页参数
     */
    @RequestMapping(value="/operation/getMobilePushConfigsByPage")
    @ResponseBody
    public Map<String, Object> toGetMobilePushConfigByPage(PageParameter pageParameter, HttpServletRequest request){
        QueryReqBean<MobilePushConfigDTO> queryReqBean = new QueryReqBean<MobilePushConfigDTO>();
        queryReqBean.setPageParameter(pageParameter);
        Map<String,Object> map = new HashMap<String, Object>();
        // A missing param yields the default empty string, which skips parsing and leaves the
        // search parameters unset for an unfiltered query.
        String json = ServletRequestUtils.getStringParameter(request, "param", "");
        MobilePushConfigDTO param = null;
        DateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
        QueryRespBean<MobilePushConfigDTO> result = null;
        //如果传过来的参数JSON字符串不为空，则将JSON字符串转换为JavaBean
        if (json!=null && !"".equals(json)){
            param = JsonHelper.getInstance().readValue(json,dateFormat,new TypeReference<MobilePushConfigDTO>(){});
            queryReqBean.setSearchParams(param);
        }
        try{
            result = service.searchMobilePushConfigByPage(queryReqBean);
        }catch(Exception ex){
            logger.debug(ex.getMessage());
            ex.printStackTrace();
            // On failure the map holds neither total nor rows, but the failure flag and its error.
            map.put("error", ex.getMessage());
            map.put("flag", PlatformConstant.OpResult.failure);
            return map;
        }
        // On success the map holds the total row count from the page parameters and the current
        // page of rows, the shape a paged grid reads.
        map.put("total", result.getPageParameter().getTotalCount());
        map.put("rows", result.getResult());
        logger.debug("成功获取SysLookupType分页数据");
        return map;
    }

    /**
     * 跳转到各个页面的入口方法
     * @param type 操作类型
     * @param id 对象ID
     * @param request
     * @return
     */
    @RequestMapping(value={"/operation/{type}/{id}"})
    public ModelAndView toOperationPage(@PathVariable String type, @PathVariable String id, HttpServletRequest request) throws Exception {
        ModelAndView mav = new ModelAndView();
        // type is appended to the view name below, so separators and parent references are refused
        // to keep the view lookup inside the push-config folder.
        if (type.contains("/") || type.contains("\\") || type.contains("..")) {
            throw new IllegalArgumentException("操作类型不正确：" + type);
        }
        // The path segment holds the literal text null when no record is chosen, for example when
        // opening an add page, so the lookup is skipped and no DTO is placed on the request.
        if (!"null".equals(id)) {
            MobilePushConfigDTO dto = service.queryMobilePushConfigByPrimaryKey(id);
            request.setAttribute("mobilePushConfigDTO", dto);
        }
        // The view is chosen by suffix; a type of Add, for example, resolves to the view
        // MobilePushConfigAdd in the same folder.
        mav.setViewName("avicit/platform6/mobile/msecure/mobileconfig/mobilepushconfig/MobilePushConfig"+type);
        return mav;
    }

    /**
     * 推送配置信息维护
     * @param request
     * @return
     */
    @RequestMapping(value = "/operation/save", method = RequestMethod.POST)
    public ModelAndView toSaveMobilePushConfigDTO(HttpServletRequest request) {
        ModelAndView mav = new ModelAndView();
        String jsonData = ServletRequestUtils.getStringParameter(request, "data", "");
        DateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
        try {
            MobilePushConfigDTO mobilePushConfigDTO = JsonHelper.getInstance().readValue(jsonData,dateFormat, new TypeReference<MobilePushConfigDTO>() {});
            // Only an empty-string id selects insert; any other value, including a DTO whose id is
            // null, goes to the sensitive update.
            if ("".equals(mobilePushConfigDTO.getId())) {
                service.insertMobilePushConfig(mobilePushConfigDTO);
            } else {
                service.updateMobilePushConfigSensitive(mobilePushConfigDTO);
            }
            // The outcome goes back as model entries, flag always present and error only on
            // failure, for the calling page to read.
            mav.addObject("flag", PlatformConstant.OpResult.success);
        } catch (Exception e) {
            logger.debug(e.getMessage());
            mav.addObject("error", e.getMessage());
            mav.addObject("flag", PlatformConstant.OpResult.failure);
        }
        return mav;
    }

    /**
     * 推送配置信息删除
     * @param request
     * @return
     */
    @RequestMapping(value = "/operation/delete", method = RequestMethod.POST)
    public ModelAndView toDeleteMobilePushConfigDTO(@RequestBody String[] ids,HttpServletRequest request){
        ModelAndView mav = new ModelAndView();
        try{
            // ids is bound from a JSON array in the request body, and any exception from the
            // service becomes a failure flag with its message.
            service.deleteMobilePushConfigByIds(ids);
            mav.addObject("flag",PlatformConstant.OpResult.success);
        }catch (Exception e){
            logger.debug(e.getMessage());
            mav.addObject("error",e.getMessage());
            mav.addObject("flag",PlatformConstant.OpResult.failure);
        }
        return mav;
    }


}
