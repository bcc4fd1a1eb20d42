/*
 * Callback through which a web service result arrives as one string.
 */
package com.obdadex.aryanmatka.webservice;

public interface WebServiceListener {
    void onResponse(String responce);
}
