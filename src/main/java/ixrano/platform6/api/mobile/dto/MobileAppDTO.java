/*
 * Carries one mobile app row, a key and a name, between the app services, the app cache that
 * MobileAPI reads and the mobile_app table that its annotation names.
 */
package ixrano.platform6.api.mobile.dto;

import ixrano.platform6.core.annotation.log.FieldRemark;
import ixrano.platform6.core.annotation.log.LogField;
import ixrano.platform6.core.annotation.log.PojoRemark;
import ixrano.platform6.core.domain.BeanDTO;

import javax.persistence.Id;

@PojoRemark(table = "mobile_app", object = "MobileAppDTO", name = "MOBILE_APP")
public class MobileAppDTO extends BeanDTO {
    private static final long serialVersionUID = 1L;
    /**
     * The key. insertMobileApp assigns it when the DTO arrives without one and returns it, and the
     * cache is looked up by it.
     */
    @Id
    @LogField()
    @FieldRemark(column = "id", field = "id", name = "ID")
    private String id;

    @FieldRemark(column = "app_name", field = "appName", name = "应用名称")
    private String appName;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
