/*
 * Five string fields set one by one. Each has a getter except userId, which can be written but not
 * read back through this class.
 */
package com.obdadex.aryanmatka.models;

/**
 * One fund or withdraw request as listed in its history; status "0" means approved.
 */
public class WithdrawHistoryModels {
    /**
     * All start as null until the matching setter runs.
     */
    private String tvName, tvAmount, userId, status, date;

    public String getTvName() {
        return tvName;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public String getTvAmount() {
        return tvAmount;
    }

    public void setTvAmount(String tvAmount) {
        this.tvAmount = tvAmount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
