/*
 * Plain holder for a nation's id, name, wiki link, longitude/latitude, area and an isStar flag,
 * all filled by the constructor and left public and mutable.
 */
package com.rallevio.earthvr.bean;

public class Nation {

    public String id;
    public String name;
    public String wikiUrl;

    public double lon;
    public double lat;
    public double area;

    public boolean isStar;

    public Nation(String id, String name, String wikiUrl, double lon, double lat, double area, boolean isStar) {
        this.id = id;
        this.name = name;
        this.wikiUrl = wikiUrl;
        this.lon = lon;
        this.lat = lat;
        this.area = area;
        this.isStar = isStar;
    }
}
