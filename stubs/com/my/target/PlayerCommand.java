package com.my.target;

/**
 * Stand-in for the ad SDK's player command (the SDK can't be had): a command such as "pause" or
 * "resume" for the banner page.
 */
public final class PlayerCommand extends JsMessage {

    public PlayerCommand(String command) {
        super(command);
    }
}
