/*
 * Holds one version of a mobile app, as stored in the mobile_app_version table: its key, the app
 * it belongs to and a version label.
 */
package ixrano.platform6.api.mobile.dto;

import ixrano.platform6.core.annotation.log.FieldRemark;
import ixrano.platform6.core.annotation.log.LogField;
import ixrano.platform6.core.annotation.log.PojoRemark;
import ixrano.platform6.core.domain.BeanDTO;

import javax.persistence.Id;

@PojoRemark(table = "mobile_app_version", object = "MobileAppVersionDTO", name = "MOBILE_APP_VERSION")
public class MobileAppVersionDTO extends BeanDTO {
    private static final long serialVersionUID = 1L;
    @Id
    @LogField()
    @FieldRemark(column = "id", field = "id", name = "ID")
    private String id;

    /**
     * Holds the key of the owning MobileAppDTO. Deleting that app also deletes the versions whose
     * pid matches it, and queryMobileAppVersionByPid selects on it.
     */
    @FieldRemark(column = "pid", field = "pid", name = "应用ID")
    private String pid;

    @FieldRemark(column = "app_version", field = "appVersion", name = "版本号")
    private String appVersion;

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

    public String getAppVersion() {
        return this.appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
