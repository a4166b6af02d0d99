/*
 * Serves the mobile-user login-log admin page and a JSON endpoint for its paged list. The page
 * request only sets a view name and puts a base path for operation calls on the request. The list
 * request turns the optional "param" JSON into search criteria and reads the custom-condition
 * string from "sdfConditons". It hands both, with the paging settings, to MobileUserLogService.
 * The reply is a map holding either total and rows, or error and flag.
 */
package ixrano.platform6.msecure.mobileuserlog.controller;

import ixrano.platform6.api.mobile.dto.MobileUserLogDTO;
import ixrano.platform6.api.syspermissionresource.permissionanalysis.core.support.LoaderConstant;
import ixrano.platform6.commons.utils.JsonHelper;
import ixrano.platform6.core.properties.PlatformConstant;
import ixrano.platform6.core.rest.msg.PageParameter;
import ixrano.platform6.core.rest.msg.QueryReqBean;
import ixrano.platform6.core.rest.msg.QueryRespBean;
import ixrano.platform6.msecure.mobileuserlog.service.MobileUserLogService;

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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

/**
 * 移动应用用户登录日志管理控制类
 */
@Controller
@Scope("prototype")
@RequestMapping(value = "platform6/msecure/mobileuserlog/MobileUserLogController")
public class MobileUserLogController implements LoaderConstant
{
    private static final Logger          logger               = LoggerFactory.getLogger(MobileUserLogController.class);

    /**
     * 注入service层
     */
    @Autowired
    private MobileUserLogService                            service;
    
    /**
     * Description：移动应用用户登录日志管理主页面请求<br>
     * @param request
     * @param response
     * @return ModelAndView
     */
    @RequestMapping("MobileUserLogInfo")
    public ModelAndView toMobileUserLog(HttpServletRequest request, HttpServletResponse response)
    {
        ModelAndView mav = new ModelAndView();
        mav.setViewName("avicit/platform6/mobile/msecure/mobileuserlog/MobileUserLogManage");
        // The url attribute gives the view the base path of the operation endpoints under this
        // controller.
        request.setAttribute("url", "platform/platform6/msecure/mobileuserlog/MobileUserLogController/operation/");
        return mav;
    }
    
    /**
     * 分页获取移动应用用户登录日志列表
     * @param pageParameter
     * @param request
     * @return 分页组装后的对象
     */
    @RequestMapping(value = "/operation/getMobileUserLogsByPage")
    @ResponseBody
    public Map<String, Object> toGetMobileUserLogByPage(PageParameter pageParameter, HttpServletRequest request) {
        QueryReqBean<MobileUserLogDTO> queryReqBean = new QueryReqBean<>();
        queryReqBean.setPageParameter(pageParameter);
        Map<String, Object> map = new HashMap<>();
        // A missing parameter comes back as an empty string, which the check below treats as
        // having no search criteria.
        String json = ServletRequestUtils.getStringParameter(request, "param", "");
        String sfnConditions = ServletRequestUtils.getStringParameter(request, "sdfConditons", "");
        MobileUserLogDTO param = null;
        // A new formatter is made on each call and used only to read date fields in the param JSON
        // as year-month-day.
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        QueryRespBean<MobileUserLogDTO> result = null;
        if (json != null && !"".equals(json)) {
            // Criteria are set only when JSON was sent; otherwise search params are left unset on
            // the query bean passed to the service.
            param = JsonHelper.getInstance().readValue(json, fmt, new TypeReference<MobileUserLogDTO>(){});
            queryReqBean.setSearchParams(param);
        }
        // Any exception from the service is logged and turned into a reply with error set to its
        // message and flag set to failure, without total or rows. Callers must therefore check
        // flag before reading rows.
        try {
            result = service.searchMobileUserLogByPage(queryReqBean, sfnConditions);
        } catch (Exception ex) {
            logger.debug(ex.getMessage());
            ex.printStackTrace();
            map.put("error", ex.getMessage());
            map.put("flag", PlatformConstant.OpResult.failure);
            return map;
        }
        // total is taken from the page parameter of the returned bean, and rows from its result
        // list.
        map.put("total", result.getPageParameter().getTotalCount());
        map.put("rows", result.getResult());
        logger.debug("成功获取SysLookupType分页数据");
        return map;
    }
}
