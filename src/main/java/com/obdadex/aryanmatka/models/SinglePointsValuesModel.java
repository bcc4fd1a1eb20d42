package com.obdadex.aryanmatka.models;

/**
 * A digit of the single-digit board with the points typed for it.
 */
public class SinglePointsValuesModel {
    private String bid, points;

    public SinglePointsValuesModel(String bid, String points) {
        this.bid = bid;
        this.points = points;
    }
}
