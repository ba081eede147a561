/*
 * Plain holder for a capital's id, name, wiki link and longitude/latitude, set by the constructor
 * and left public and mutable.
 */
package com.rallevio.earthvr.bean;

public class Capital {

    public String id;
    public String name;
    public String wikiUrl;

    public double lon;
    public double lat;

    public Capital(String id, String name, String wikiUrl, double lon, double lat) {
        this.id = id;
        this.name = name;
        this.wikiUrl = wikiUrl;
        this.lon = lon;
        this.lat = lat;
    }
}
