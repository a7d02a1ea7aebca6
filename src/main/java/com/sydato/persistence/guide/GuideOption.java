/*
 * Holds one row of guidebook_options, a key string and a value string with a numeric id, loaded
 * and saved by GuideOptionDao.
 */
package com.sydato.persistence.guide;

public class GuideOption {

    private Long id;
    private String key;
    private String value;


    public GuideOption() {
    }

    public GuideOption(Long id) {
        this.id = id;
    }

    /**
     * The arguments follow column order id, key, value.
     */
    public GuideOption(Long id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
