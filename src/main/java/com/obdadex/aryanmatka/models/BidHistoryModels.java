/*
 * Holds seven string fields of one bid. Each is read and written through its own getter and setter
 * with no checks or conversion, so amounts and dates stay text exactly as they were set.
 */
package com.obdadex.aryanmatka.models;

/**
 * One placed bid as listed in the bid history.
 */
public class BidHistoryModels {
    /**
     * All start as null, since there is no constructor that fills them; a getter called before its
     * setter returns null.
     */
    private String marketType, tvGameType, tvBid, tvAmount, tvDate, tvMarketName, bidId;

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public String getTvGameType() {
        return tvGameType;
    }

    public void setTvGameType(String tvGameType) {
        this.tvGameType = tvGameType;
    }

    public String getTvBid() {
        return tvBid;
    }

    public void setTvBid(String tvBid) {
        this.tvBid = tvBid;
    }

    public String getTvAmount() {
        return tvAmount;
    }

    public void setTvAmount(String tvAmount) {
        this.tvAmount = tvAmount;
    }

    public String getTvDate() {
        return tvDate;
    }

    public void setTvDate(String tvDate) {
        this.tvDate = tvDate;
    }

    public String getTvMarketName() {
        return tvMarketName;
    }

    public void setTvMarketName(String tvMarketName) {
        this.tvMarketName = tvMarketName;
    }

    public String getBidId() {
        return bidId;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }
}
