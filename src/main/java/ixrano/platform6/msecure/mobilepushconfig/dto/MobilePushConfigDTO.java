/*
 * Carries one row of the mobile_push_config table, with its id, push name, push URL, push app and
 * description. The same object serves as the search filter, the row returned by the DAO and the
 * subject of system log entries. The annotations map each field to its column and display name.
 * The overridden log getters supply this module's defaults whenever the BeanDTO base leaves them
 * unset.
 */
package ixrano.platform6.msecure.mobilepushconfig.dto;

import ixrano.platform6.core.annotation.log.FieldRemark;
import ixrano.platform6.core.annotation.log.LogField;
import ixrano.platform6.core.annotation.log.PojoRemark;
import ixrano.platform6.core.domain.BeanDTO;
import ixrano.platform6.core.properties.PlatformConstant;

import javax.persistence.Id;

@PojoRemark(table = "mobile_push_config", object = "MobilePushConfigDTO", name = "MOBILE_PUSH_CONFIG")
public class MobilePushConfigDTO extends BeanDTO {
    private static final long serialVersionUID = 1L;
    /**
     * Marks id as the primary key; the service overwrites it with a generated value on insert and
     * uses it to reload the stored row on update and delete.
     */
    @Id

    @LogField()
    @FieldRemark(column = "id", field = "id", name = "ID")
    private String id;

    @FieldRemark(column = "push_name", field = "pushName", name = "推送名称")
    private String pushName;

    @FieldRemark(column = "push_url", field = "pushUrl", name = "推送URL")
    private String pushUrl;

    @FieldRemark(column = "push_app", field = "pushApp", name = "推送应用")
    private String pushApp;

    @FieldRemark(column = "description", field = "description", name = "描述")
    private String description;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPushName() {
        return this.pushName;
    }

    public void setPushName(String pushName) {
        this.pushName = pushName;
    }

    public String getPushUrl() {
        return this.pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getPushApp() {
        return this.pushApp;
    }

    public void setPushApp(String pushApp) {
        this.pushApp = pushApp;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getLogFormName() {
        // A log form name set on the base class wins only when it is non-null and not empty;
        // otherwise the table's label is used.
        if(super.logFormName !=null && !super.logFormName.equals("")){
            return super.logFormName;
        }
        return "MOBILE_PUSH_CONFIG";
    }

    @Override
    public String getLogTitle() {
        // Uses the same rule as getLogFormName: a non-empty base title wins, otherwise the title
        // falls back to the same label.
        if(super.logTitle !=null && !super.logTitle.equals("")){
            return super.logTitle;
        }
        return "MOBILE_PUSH_CONFIG";
    }

    @Override
    public PlatformConstant.LogType getLogType() {
        // Returns the log type set on the base class when there is one; a null base value falls
        // back to module_operate.
        if(super.logType !=null && !super.logType.equals("")){
            return super.logType;
        }
        return PlatformConstant.LogType.module_operate;
    }
}
