/*
 * Holds one named mobile service, as stored in mobile_service_info. It heads a tree of service
 * headers and commands.
 */
package ixrano.platform6.api.mobile.dto;

import ixrano.platform6.core.annotation.log.FieldRemark;
import ixrano.platform6.core.annotation.log.LogField;
import ixrano.platform6.core.annotation.log.PojoRemark;
import ixrano.platform6.core.domain.BeanDTO;

import javax.persistence.Id;

@PojoRemark(table = "mobile_service_info", object = "MobileServiceInfoDTO", name = "MOBILE_SERVICE_INFO")
public class MobileServiceInfoDTO extends BeanDTO {
    private static final long serialVersionUID = 1L;
    /**
     * Service headers and commands store this key as their pid. Deleting the service therefore
     * clears both lists and also the commands' own children.
     */
    @Id
    @LogField()
    @FieldRemark(column = "id", field = "id", name = "ID")
    private String id;

    @FieldRemark(column = "service_name", field = "serviceName", name = "服务名称")
    private String serviceName;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
