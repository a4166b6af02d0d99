/*
 * Holds one header entry of a mobile service, as stored in mobile_service_headers. The entry has
 * its own key and is tied to its service through pid.
 */
package ixrano.platform6.api.mobile.dto;

import ixrano.platform6.core.annotation.log.FieldRemark;
import ixrano.platform6.core.annotation.log.LogField;
import ixrano.platform6.core.annotation.log.PojoRemark;
import ixrano.platform6.core.domain.BeanDTO;

import javax.persistence.Id;

@PojoRemark(table = "mobile_service_headers", object = "MobileServiceHeadersDTO", name = "MOBILE_SERVICE_HEADERS")
public class MobileServiceHeadersDTO extends BeanDTO {
    private static final long serialVersionUID = 1L;
    @Id
    @LogField()
    @FieldRemark(column = "id", field = "id", name = "ID")
    private String id;

    /**
     * Holds the key of the owning MobileServiceInfoDTO. queryMobileServiceHeadersByPid reads by
     * it, and deleting that service deletes these rows with it.
     */
    @FieldRemark(column = "pid", field = "pid", name = "服务ID")
    private String pid;

    @FieldRemark(column = "header_name", field = "headerName", name = "报头名称")
    private String headerName;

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

    public String getHeaderName() {
        return this.headerName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }
}
