package com.obdadex.aryanmatka.models;

/**
 * One slide of the dashboard slider: the URL of its image.
 */
public class SliderItems {
    private String image;

    public SliderItems(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
