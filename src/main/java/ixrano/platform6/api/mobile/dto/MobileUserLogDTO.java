/*
 * Records one mobile user log entry, a key and the user it concerns, as stored in mobile_user_log.
 */
package ixrano.platform6.api.mobile.dto;

import ixrano.platform6.core.annotation.log.FieldRemark;
import ixrano.platform6.core.annotation.log.LogField;
import ixrano.platform6.core.annotation.log.PojoRemark;
import ixrano.platform6.core.domain.BeanDTO;

import javax.persistence.Id;

@PojoRemark(table = "mobile_user_log", object = "MobileUserLogDTO", name = "MOBILE_USER_LOG")
public class MobileUserLogDTO extends BeanDTO {
    private static final long serialVersionUID = 1L;
    /**
     * The caller leaves the key empty. save fills it on the DTO passed in, so the key can be read
     * back from that same object afterwards.
     */
    @Id
    @LogField()
    @FieldRemark(column = "id", field = "id", name = "ID")
    private String id;

    @FieldRemark(column = "user_id", field = "userId", name = "用户ID")
    private String userId;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
