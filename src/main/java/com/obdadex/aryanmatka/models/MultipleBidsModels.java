/*
 * Four string fields, each with its own getter and setter. Points stays text, so any sum over
 * several bids has to parse it.
 */
package com.obdadex.aryanmatka.models;

/**
 * One pending bid: session (select type), date, number (panna) and points.
 */
public class MultipleBidsModels {
    private String selectType, selectDate, panna, points;

    public String getSelectType() {
        return selectType;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    public String getSelectDate() {
        return selectDate;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public String getPanna() {
        return panna;
    }

    public void setPanna(String panna) {
        this.panna = panna;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
