/*
 * Holds one extension entry of a mobile command, as stored in mobile_command_extend. The entry has
 * its own key and is tied to its command through pid.
 */
package ixrano.platform6.api.mobile.dto;

import ixrano.platform6.core.annotation.log.FieldRemark;
import ixrano.platform6.core.annotation.log.LogField;
import ixrano.platform6.core.annotation.log.PojoRemark;
import ixrano.platform6.core.domain.BeanDTO;

import javax.persistence.Id;

@PojoRemark(table = "mobile_command_extend", object = "MobileCommandExtendDTO", name = "MOBILE_COMMAND_EXTEND")
public class MobileCommandExtendDTO extends BeanDTO {
    private static final long serialVersionUID = 1L;
    @Id
    @LogField()
    @FieldRemark(column = "id", field = "id", name = "ID")
    private String id;

    /**
     * Holds the key of the owning MobileCommandInfoDTO. Deleting that command, or the service
     * above it, also removes the extensions that point at it.
     */
    @FieldRemark(column = "pid", field = "pid", name = "命令ID")
    private String pid;

    @FieldRemark(column = "extend_name", field = "extendName", name = "扩展名称")
    private String extendName;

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

    public String getExtendName() {
        return this.extendName;
    }

    public void setExtendName(String extendName) {
        this.extendName = extendName;
    }
}
