/*
 * Holds one incremental update for an app version, as stored in mobile_update_smart. Its key also
 * names the folder under the attachment directory that holds its files.
 */
package ixrano.platform6.api.mobile.dto;

import ixrano.platform6.core.annotation.log.FieldRemark;
import ixrano.platform6.core.annotation.log.LogField;
import ixrano.platform6.core.annotation.log.PojoRemark;
import ixrano.platform6.core.domain.BeanDTO;

import javax.persistence.Id;

@PojoRemark(table = "mobile_update_smart", object = "MobileUpdateSmartDTO", name = "MOBILE_UPDATE_SMART")
public class MobileUpdateSmartDTO extends BeanDTO {
    private static final long serialVersionUID = 1L;
    @Id
    @LogField()
    @FieldRemark(column = "id", field = "id", name = "ID")
    private String id;

    /**
     * Ties the update to an app version. getHighUpdateVersion only looks among updates that carry
     * the version id it is given.
     */
    @FieldRemark(column = "app_version_id", field = "appVersionId", name = "应用版本ID")
    private String appVersionId;

    /**
     * Stored as text. getHighUpdateVersion returns the updates above a given value of this field:
     * given "1", it yields "2" and "10" but not "1" itself.
     */
    @FieldRemark(column = "smart_version", field = "smartVersion", name = "增量版本号")
    private String smartVersion;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppVersionId() {
        return this.appVersionId;
    }

    public void setAppVersionId(String appVersionId) {
        this.appVersionId = appVersionId;
    }

    public String getSmartVersion() {
        return this.smartVersion;
    }

    public void setSmartVersion(String smartVersion) {
        this.smartVersion = smartVersion;
    }
}
