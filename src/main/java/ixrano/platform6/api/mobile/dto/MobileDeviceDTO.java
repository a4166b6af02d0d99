/*
 * Holds one registered mobile device, a key and a device name, as stored in the mobile_device
 * table.
 */
package ixrano.platform6.api.mobile.dto;

import ixrano.platform6.core.annotation.log.FieldRemark;
import ixrano.platform6.core.annotation.log.LogField;
import ixrano.platform6.core.annotation.log.PojoRemark;
import ixrano.platform6.core.domain.BeanDTO;

import javax.persistence.Id;

@PojoRemark(table = "mobile_device", object = "MobileDeviceDTO", name = "MOBILE_DEVICE")
public class MobileDeviceDTO extends BeanDTO {
    private static final long serialVersionUID = 1L;
    /**
     * Bind rows point at this key through their pid. Deleting the device deletes those binds as
     * well.
     */
    @Id
    @LogField()
    @FieldRemark(column = "id", field = "id", name = "ID")
    private String id;

    @FieldRemark(column = "device_name", field = "deviceName", name = "设备名称")
    private String deviceName;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
