/*
 * Plain holder for one external app entry: a nullable id plus name and url strings, copied to and
 * from the guidebook_externalapp table by GuideExternalAppDao.
 */
package com.sydato.persistence.guide;

public class GuideExternalApp {

    /**
     * Stays null until the DAO's insert sets it from the new row id.
     */
    private Long id;
    private String name;
    private String url;


    public GuideExternalApp() {
    }

    public GuideExternalApp(Long id) {
        this.id = id;
    }

    public GuideExternalApp(Long id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
