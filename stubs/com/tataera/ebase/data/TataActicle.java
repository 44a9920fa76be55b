/* Stand-in for the maker's data library: an article or course as the content server sends it. */
package com.tataera.ebase.data;

import java.io.Serializable;

public class TataActicle implements Serializable {
    private Long id;
    private String title;
    private String subtitle;
    private String imgUrl;
    private String bigImgUrl;
    private String typeName;
    private int num;
    private Object target;
    // "tataMenu" for a course menu.
    private String type;

    public boolean isTataMenu() {
        return "tataMenu".equals(type);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setBigImgUrl(String bigImgUrl) {
        this.bigImgUrl = bigImgUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getNum() {
        return num;
    }

    public Object getTarget() {
        return target;
    }
}
