/*
 * Stand-in for AppIntro's SliderPage (com.github.paolorotolo:appintro, served only on the old
 * support library): what one intro slide shows. Only the members the app calls.
 */
package com.github.paolorotolo.appintro.model;

public class SliderPage {

    private String descriptionHeading;
    private String description;
    private int imageDrawable;
    private int descColor;

    public void setDescriptionHeading(String descriptionHeading) {
        this.descriptionHeading = descriptionHeading;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageDrawable(int imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public void setDescColor(int descColor) {
        this.descColor = descColor;
    }

    /**
     * Marks the page as one of the app's own intro screens; the stand-in shows every page alike.
     */
    public void setAppIntroScreen(boolean appIntroScreen) {
    }

    public String getDescriptionHeading() {
        return descriptionHeading;
    }

    public String getDescription() {
        return description;
    }

    public int getImageDrawable() {
        return imageDrawable;
    }

    public int getDescColor() {
        return descColor;
    }
}
