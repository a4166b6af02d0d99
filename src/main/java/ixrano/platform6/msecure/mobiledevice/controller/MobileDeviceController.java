/*
 * Serves the mobile device management pages and their JSON calls: device records go through
 * MobileDeviceService, and the bindings under each device go through MobileUseDeviceBindService.
 * Page handlers check the path's view type, then load a record into a request attribute and pick
 * the view by adding that type to a fixed prefix. Save and delete handlers return a flag, plus an
 * error message when an exception is caught. Binding rows get display names from MobileAPI and
 * from sysUserLoader, which comes from the implemented LoaderConstant.
 */
package ixrano.platform6.msecure.mobiledevice.controller;

import ixrano.platform6.api.mobile.MobileAPI;
import ixrano.platform6.api.mobile.dto.MobileAppDTO;
import ixrano.platform6.api.mobile.dto.MobileDeviceDTO;
import ixrano.platform6.api.mobile.dto.MobileUseDeviceBindDTO;
import ixrano.platform6.api.syspermissionresource.permissionanalysis.core.support.LoaderConstant;
import ixrano.platform6.commons.utils.JsonHelper;
import ixrano.platform6.core.properties.PlatformConstant;
import ixrano.platform6.core.rest.msg.PageParameter;
import ixrano.platform6.core.rest.msg.QueryReqBean;
import ixrano.platform6.core.rest.msg.QueryRespBean;
import ixrano.platform6.msecure.mobiledevice.service.MobileDeviceService;
import ixrano.platform6.msecure.mobiledevice.service.MobileUseDeviceBindService;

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

/**
 * Prototype scope gives each lookup of this bean a new instance.
 */
@Controller
@Scope("prototype")
@RequestMapping("platform6/msecure/mobiledevice/MobileDeviceController")
public class MobileDeviceController implements LoaderConstant{

	private static final Logger logger = LoggerFactory.getLogger(MobileDeviceController.class);
	/**
	 * Reads, writes and pages device records.
	 */
	@Autowired
	private MobileDeviceService service;
	/**
	 * Handles the binding records that belong to a device, found by its id as pid.
	 */
	@Autowired
	private MobileUseDeviceBindService serviceSub;
	/**
	 * Looks up app records, for the name shown beside each binding and for the app list on the
	 * binding pages.
	 */
	@Autowired
	private MobileAPI mobileAPI;

	@RequestMapping("MobileDeviceInfo")
	public ModelAndView toMobileDeviceInfo(HttpServletRequest request, HttpServletResponse response) {

		ModelAndView mav = new ModelAndView();
		mav.setViewName("avicit/platform6/mobile/msecure/mobiledevice/MobileDeviceManage");
		// The view uses "url" as the base for device calls and "surl" as the base for binding
		// calls under "/operation/sub/".
		request.setAttribute("url", "platform/platform6/msecure/mobiledevice/MobileDeviceController/operation/");
		request.setAttribute("surl", "platform/platform6/msecure/mobiledevice/MobileDeviceController/operation/sub/");
		return mav;
	}
	
	@RequestMapping("/operation/getMobileDevicesByPage")
	@ResponseBody
	public Map<String, Object> toGetMobileDeviceByPage(PageParameter pageParameter,
			HttpServletRequest request) {
		QueryReqBean<MobileDeviceDTO> queryReqBean = new QueryReqBean<MobileDeviceDTO>();
		queryReqBean.setPageParameter(pageParameter);

		Map<String, Object> map = new HashMap<String, Object>();
		// "param" holds an optional JSON MobileDeviceDTO used as search criteria; when it is
		// empty, no search params are set.
		String json = ServletRequestUtils.getStringParameter(request, "param", "");
		// The request name "sdfConditons" is used as spelled, and its value is passed to the
		// service as a string.
		String sfnConditions = ServletRequestUtils.getStringParameter(request, "sdfConditons",
				"");
		MobileDeviceDTO param = null;
		QueryRespBean<MobileDeviceDTO> result = null;
		
		if (json != null && !"".equals(json)) {
		    param = JsonHelper.getInstance().readValue(json, new TypeReference<MobileDeviceDTO>() {
            });
		    queryReqBean.setSearchParams(param);
		}

		// A failed search returns neither "total" nor "rows", but the failure flag and its error.
		try {
			result = service.searchMobileDeviceByPage(queryReqBean,sfnConditions);
		} catch (Exception ex) {
			logger.debug(ex.getMessage());
			map.put("error", ex.getMessage());
			map.put("flag", PlatformConstant.OpResult.failure);
			return map;
		}
		map.put("total", result.getPageParameter().getTotalCount());
		map.put("rows", result.getResult());
		logger.debug("成功获取SysLookupType分页数据");
		return map;
	}

	@RequestMapping("/operation/{type}/{id}")
	public ModelAndView toOperationPage(@PathVariable String type, @PathVariable String id,
			HttpServletRequest request) throws Exception {
		ModelAndView mav = new ModelAndView();
		// The type is checked before it becomes part of the view name: "Edit" gives
		// ".../MobileDeviceEdit", and a value such as "../x" is rejected.
		checkViewType(type);
		// The literal string "null" in the path means there is no record to load, so the view gets
		// no "mobileDeviceDTO".
		if (!"null".equals(id)){
		    MobileDeviceDTO dto =  service.queryMobileDeviceByPrimaryKey(id);
		    request.setAttribute("mobileDeviceDTO",dto);
		}
		mav.setViewName("avicit/platform6/mobile/msecure/mobiledevice/MobileDevice"+type);
  		return mav;
	}

	@RequestMapping( value="/operation/save" , method = RequestMethod.POST)
	public ModelAndView toSaveMobileDeviceDTO(HttpServletRequest request) {
		ModelAndView mav = new ModelAndView();
		try {
			String jsonData = ServletRequestUtils.getStringParameter(request, "data", "");
			// Date fields in the JSON are read as yyyy-MM-dd, for example "2020-01-31".
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			MobileDeviceDTO mobileDeviceDTO = JsonHelper.getInstance().readValue(jsonData, dateFormat, new TypeReference<MobileDeviceDTO>() {
            });
			// Only an empty id inserts; any other id, null included, goes to the update that
			// writes only the set fields.
			if ("".equals(mobileDeviceDTO.getId())) {
				service.insertMobileDevice(mobileDeviceDTO);
			} else {
				service.updateMobileDeviceSensitive(mobileDeviceDTO);
			}
			mav.addObject("flag", PlatformConstant.OpResult.success);
		}
		catch(Exception ex){
			logger.debug(ex.getMessage());
			mav.addObject("error", ex.getMessage());
			mav.addObject("flag", PlatformConstant.OpResult.failure);
		}
		return mav;
	}
	
	@RequestMapping( value="/operation/delete" , method = RequestMethod.POST)
	public ModelAndView toDeleteMobileDeviceDTO(@RequestBody String [] ids, HttpServletRequest request) {
		ModelAndView mav = new ModelAndView();
		try {
			service.deleteMobileDeviceByIds(ids);
			mav.addObject("flag", PlatformConstant.OpResult.success);
		}
		catch(Exception ex){
			logger.debug(ex.getMessage());
			mav.addObject("error", ex.getMessage());
			mav.addObject("flag", PlatformConstant.OpResult.failure);
		}
		return mav;
	}
	
	@RequestMapping( value="/operation/sub/getMobileUseDeviceBind/{pid}" , method = RequestMethod.GET)
	@ResponseBody
	public Map<String, Object> toGetMobileUseDeviceBindByPid(@PathVariable String pid, HttpServletRequest request) {
		// Only "rows" is put, or on any exception the failure flag and its error.
		Map<String, Object> map = new HashMap<String, Object>(1);
		try {
			List<MobileUseDeviceBindDTO> list = serviceSub.queryMobileUseDeviceBindByPid(pid);
			// Each binding row is changed in place before the list is returned.
			for(MobileUseDeviceBindDTO dto : list){
				MobileAppDTO appDto =  mobileAPI.getMobileAppById(dto.getAppId());
				// An unknown appId leaves appName unset, and the row is still returned.
				if(appDto != null){
					dto.setAppName(appDto.getAppName());
				}
				// Gives the row the user's name, looked up by userId.
				dto.setUserIdAlias(sysUserLoader.getSysUserNameById(dto.getUserId()));
			}
			map.put("rows", list);
		}
		catch(Exception ex){
			logger.debug(ex.getMessage());
			map.put("error", ex.getMessage());
			map.put("flag", PlatformConstant.OpResult.failure);
		}
		return map;
	}

	@RequestMapping("/operation/sub/{type}/{id}")
	public ModelAndView toOperationSubPage(@PathVariable String type, @PathVariable String id,
			HttpServletRequest request) throws Exception {
		ModelAndView mav = new ModelAndView();
		checkViewType(type);
		// For "Add", the path id is the parent device's id and goes to the view as "pid"; for any
		// other type it is a binding's primary key, and that record is loaded.
		if (!"Add".equals(type)){
		    MobileUseDeviceBindDTO dto =  serviceSub.queryMobileUseDeviceBindByPrimaryKey(id);
		    // The record from the lookup is used without a null check.
		    dto.setUserIdAlias(sysUserLoader.getSysUserNameById(dto.getUserId()));
		    request.setAttribute("mobileUseDeviceBindDTO",dto);
		}
		else{
			request.setAttribute("pid",id);
		}
		// The app list is loaded for every view type, so the page always has "apps" to choose
		// from.
		List<MobileAppDTO> list = mobileAPI.getAllMobileApps();
		request.setAttribute("apps", list);
		mav.setViewName("avicit/platform6/mobile/msecure/mobiledevice/MobileUseDeviceBind"+type);
		return mav;
	}

	@RequestMapping( value="/operation/sub/save" , method = RequestMethod.POST)
	public ModelAndView toSaveMobileUseDeviceBindDTO(HttpServletRequest request) {
		ModelAndView mav = new ModelAndView();
		String jsonData = ServletRequestUtils.getStringParameter(request, "data", "");
		// Unlike the device save, the parameter is read and the date format built before the try,
		// and only parsing and the service calls are covered by the catch.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			MobileUseDeviceBindDTO mobileUseDeviceBindDTO = JsonHelper.getInstance().readValue(jsonData, dateFormat,
                    new TypeReference<MobileUseDeviceBindDTO>() {
                    });
			// As with devices, an empty id inserts a new binding, and any other id updates only
			// the set fields.
			if ("".equals(mobileUseDeviceBindDTO.getId())) {
				serviceSub.insertMobileUseDeviceBind(mobileUseDeviceBindDTO);
			} else {
				serviceSub.updateMobileUseDeviceBindSensitive(mobileUseDeviceBindDTO);
			}
			mav.addObject("flag", PlatformConstant.OpResult.success);
		}
		catch(Exception ex){
			logger.debug(ex.getMessage());
			mav.addObject("error", ex.getMessage());
			mav.addObject("flag", PlatformConstant.OpResult.failure);
		}
		return mav;
	}
	
	private static void checkViewType(String type) {
		// matches() must cover the whole string, so only one or more letters, digits or
		// underscores pass: "Add" and "Edit_2" pass, while "", "a/b" and null throw.
		if (type == null || !type.matches("\\w+")) {
			throw new IllegalArgumentException("invalid view type");
		}
	}

	@RequestMapping( value="/operation/sub/delete" , method = RequestMethod.POST)
	public ModelAndView toDeleteMobileUseDeviceBindDTO(@RequestBody String [] ids, HttpServletRequest request) {
		ModelAndView mav = new ModelAndView();
		try {
			// The binding ids come from a JSON array in the request body, and a failure is caught
			// and shown through "flag" and "error".
			serviceSub.deleteMobileUseDeviceBindByIds(ids);
			mav.addObject("flag", PlatformConstant.OpResult.success);
		}
		catch(Exception ex){
			logger.debug(ex.getMessage());
			mav.addObject("error", ex.getMessage());
			mav.addObject("flag", PlatformConstant.OpResult.failure);
		}
		return mav;
	}
}
