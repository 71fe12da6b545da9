package com.zallalio.app.network.model.bean;

/**
 * Province or city from getArea. code is the area code sent back to the server, name is shown.
 */
public class AreaBean {

    public String code;
    public String name;

    public AreaBean(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
