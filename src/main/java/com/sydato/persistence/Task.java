/*
 * Plain data holder for one row of the tasks table, read and written only through TaskDao, which
 * maps each field to a column. It carries no DAO session, so it cannot delete, update or refresh
 * itself; all persistence goes through the DAO.
 */
package com.sydato.persistence;

/**
 * A to-do task kept by older versions of the app; SyncDbMigrator moves these into to-do lists.
 */
public class Task {

    /**
     * Null until the row is inserted; TaskDao then copies the SQLite row id here.
     */
    private Long id;
    private String productIdentifier;
    private String name;
    private Integer status;
    private String attachType;
    private String attachIdString;
    private String attachText;


    public Task() {
    }

    public Task(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column offsets TaskDao.readEntity reads, id at offset 0 through
     * attachText at offset 6; reordering parameters here silently swaps values on load.
     */
    public Task(Long id, String productIdentifier, String name, Integer status, String attachType, String attachIdString, String attachText) {
        this.id = id;
        this.productIdentifier = productIdentifier;
        this.name = name;
        this.status = status;
        this.attachType = attachType;
        this.attachIdString = attachIdString;
        this.attachText = attachText;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAttachType() {
        return attachType;
    }

    public void setAttachType(String attachType) {
        this.attachType = attachType;
    }

    public String getAttachIdString() {
        return attachIdString;
    }

    public void setAttachIdString(String attachIdString) {
        this.attachIdString = attachIdString;
    }

    public String getAttachText() {
        return attachText;
    }

    public void setAttachText(String attachText) {
        this.attachText = attachText;
    }

}
