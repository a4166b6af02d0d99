/*
 * Holds one configured file path, as stored in the mobile_file_path_config table.
 */
package ixrano.platform6.msecure.mobilefilepathconfig.dto;

import ixrano.platform6.core.annotation.log.FieldRemark;
import ixrano.platform6.core.annotation.log.LogField;
import ixrano.platform6.core.annotation.log.PojoRemark;
import ixrano.platform6.core.domain.BeanDTO;

import javax.persistence.Id;

@PojoRemark(table = "mobile_file_path_config", object = "MobileFilePathConfigDTO", name = "MOBILE_FILE_PATH_CONFIG")
public class MobileFilePathConfigDTO extends BeanDTO {
    private static final long serialVersionUID = 1L;
    /**
     * insertMobileFilePathConfig writes the new key back into the DTO it receives. The same object
     * can then be passed straight to an update afterwards.
     */
    @Id
    @LogField()
    @FieldRemark(column = "id", field = "id", name = "ID")
    private String id;

    @FieldRemark(column = "file_path", field = "filePath", name = "文件路径")
    private String filePath;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
