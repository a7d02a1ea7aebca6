/*
 * Holds one My Schedule entry in two shapes. As JSON, its SerializedName annotations give Gson the
 * server's field names. As a row, MyScheduleItemDao maps the same fields to my_schedule_item
 * columns, reading them in the order of the full constructor. MyScheduleItemWrapper changes the
 * hidden, prior, edited and received fields and stores the entry.
 */
package com.sydato.persistence;

import com.google.gson.annotations.SerializedName;
import com.sydato.greendaosync.GreenDaoSyncable;
import com.sydato.greendaosync.GuideProvider;

/**
 * A session the user added to My Schedule, keyed by the session's id. Synced with the server, so the fields carry their JSON names.
 */
public class MyScheduleItem implements GreenDaoSyncable, GuideProvider<Long> {

    @SerializedName("id")
    private Long id;
    /**
     * The JSON key is guide, while the column is guide_id, so the name differs in each layer.
     */
    @SerializedName("guide")
    private Integer guideId;
    @SerializedName("product_identifier")
    private String productIdentifier;
    /**
     * MyScheduleItemWrapper.setMinutesPriorNoSync stores milliseconds here; for example, 15
     * minutes becomes 900000.
     */
    @SerializedName("prior")
    private Long prior;
    @SerializedName("status")
    private Integer status;
    @SerializedName("source")
    private Integer source;
    /**
     * Boxed, so it may be null; MyScheduleItemWrapper.getHidden treats null as not hidden.
     */
    @SerializedName("hidden")
    private Boolean hidden;
    /**
     * MyScheduleItemWrapper.setHidden fills this with a timestamp from SystemTimestampProvider on
     * each synced change.
     */
    @SerializedName("edited")
    private Long edited;
    /**
     * MyScheduleItemWrapper.setHidden fills this with ScheduleSyncUtil.getNextVersion on each
     * synced change.
     */
    @SerializedName("received")
    private Long received;


    public MyScheduleItem() {
    }

    public MyScheduleItem(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order MyScheduleItemDao.readEntity reads, from id at 0 to
     * received at 8.
     */
    public MyScheduleItem(Long id, Integer guideId, String productIdentifier, Long prior, Integer status, Integer source, Boolean hidden, Long edited, Long received) {
        this.id = id;
        this.guideId = guideId;
        this.productIdentifier = productIdentifier;
        this.prior = prior;
        this.status = status;
        this.source = source;
        this.hidden = hidden;
        this.edited = edited;
        this.received = received;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getGuideId() {
        return guideId;
    }

    public void setGuideId(Integer guideId) {
        this.guideId = guideId;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public Long getPrior() {
        return prior;
    }

    public void setPrior(Long prior) {
        this.prior = prior;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public Long getEdited() {
        return edited;
    }

    public void setEdited(Long edited) {
        this.edited = edited;
    }

    public Long getReceived() {
        return received;
    }

    public void setReceived(Long received) {
        this.received = received;
    }

}
