/*
 * Holds an alert record: an id, a product identifier, an event id kept as a string, and an integer
 * alertTime. It has only constructors and accessors, with no storage or parsing logic of its own.
 */
package com.sydato.persistence;

public class MysAlert {

    private Long id;
    private String productIdentifier;
    private String eventIdString;
    /**
     * Boxed, so null until set; this class fixes no unit for it.
     */
    private Integer alertTime;


    public MysAlert() {
    }

    public MysAlert(Long id) {
        this.id = id;
    }

    /**
     * Fills all four fields at once, in declaration order.
     */
    public MysAlert(Long id, String productIdentifier, String eventIdString, Integer alertTime) {
        this.id = id;
        this.productIdentifier = productIdentifier;
        this.eventIdString = eventIdString;
        this.alertTime = alertTime;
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

    public String getEventIdString() {
        return eventIdString;
    }

    public void setEventIdString(String eventIdString) {
        this.eventIdString = eventIdString;
    }

    public Integer getAlertTime() {
        return alertTime;
    }

    public void setAlertTime(Integer alertTime) {
        this.alertTime = alertTime;
    }

}
