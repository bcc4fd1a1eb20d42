package com.obdadex.aryanmatka.models;

/**
 * A point row: the number (point) and the amount typed for it.
 */
public class PointsModels {
    private String point;
    private int amount;

    public PointsModels(String point, int amount) {
        this.point = point;
        this.amount = amount;
    }

    public String getPoint() {
        return point;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
