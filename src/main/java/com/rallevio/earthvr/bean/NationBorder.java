/*
 * Pairs an id with a border kept as one raw string.
 */
package com.rallevio.earthvr.bean;

public class NationBorder {

    public String id;
    public String border;

    public NationBorder(String id, String border) {
        this.id = id;
        this.border = border;
    }
}
