package com.obdadex.aryanmatka.models;

/**
 * Element type of PointsActivity.dateList.
 */
public class DateModels {
}
