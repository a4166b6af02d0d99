/*
 * Holds audit log labels that can be read but have no setters, plus the creation and update fields
 * that PojoUtil.setSysProperties stamps.
 */
package ixrano.platform6.core.domain;

import ixrano.platform6.core.properties.PlatformConstant;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the platform's base DTO: the audit log labels and the creation and update fields
 * stored with every row.
 */
public class BeanDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    protected String logFormName;
    protected String logTitle;
    protected PlatformConstant.LogType logType;

    private String createdBy;
    private Date creationDate;
    private String lastUpdatedBy;
    private Date lastUpdateDate;

    public String getLogFormName() {
        return logFormName;
    }

    public String getLogTitle() {
        return logTitle;
    }

    public PlatformConstant.LogType getLogType() {
        return logType;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }
}
