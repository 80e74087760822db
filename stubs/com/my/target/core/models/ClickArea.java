package com.my.target.core.models;

/**
 * Stand-in for the ad SDK's click area (the SDK can't be had): which parts of a card take a click.
 */
public final class ClickArea {

    public boolean image = true;
    public boolean title = true;
    public boolean description = true;
    public boolean domain = true;
    public boolean rating = true;
}
