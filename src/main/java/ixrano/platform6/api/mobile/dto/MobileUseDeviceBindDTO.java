/*
 * Binds a user and an app to one device, as stored in mobile_use_device_bind. It also carries the
 * app and user names alongside for display.
 */
package ixrano.platform6.api.mobile.dto;

import ixrano.platform6.core.annotation.log.FieldRemark;
import ixrano.platform6.core.annotation.log.LogField;
import ixrano.platform6.core.annotation.log.PojoRemark;
import ixrano.platform6.core.domain.BeanDTO;

import javax.persistence.Id;

@PojoRemark(table = "mobile_use_device_bind", object = "MobileUseDeviceBindDTO", name = "MOBILE_USE_DEVICE_BIND")
public class MobileUseDeviceBindDTO extends BeanDTO {
    private static final long serialVersionUID = 1L;
    @Id
    @LogField()
    @FieldRemark(column = "id", field = "id", name = "ID")
    private String id;

    /**
     * Holds the key of the owning MobileDeviceDTO. Deleting that device deletes the binds whose
     * pid matches, and queryMobileUseDeviceBindByPid reads by it.
     */
    @FieldRemark(column = "pid", field = "pid", name = "设备ID")
    private String pid;

    @FieldRemark(column = "app_id", field = "appId", name = "应用ID")
    private String appId;

    /**
     * When this field is set in a probe, queryList matches on it. An update of a bind can change
     * it and leave the app id as stored.
     */
    @FieldRemark(column = "user_id", field = "userId", name = "用户ID")
    private String userId;

    // Shown with the bind: the app's name, not stored.
    private String appName;

    // Shown with the bind: the user's name, not stored.
    private String userIdAlias;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getUserIdAlias() {
        return this.userIdAlias;
    }

    public void setUserIdAlias(String userIdAlias) {
        this.userIdAlias = userIdAlias;
    }
}
