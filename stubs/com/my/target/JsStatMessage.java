package com.my.target;

import java.util.List;

/**
 * Stand-in for the ad SDK's web view stat message (the SDK can't be had): the stat URLs that the
 * page asks to send.
 */
public final class JsStatMessage extends JsMessage {

    public final List<String> stats;

    public JsStatMessage(String type, List<String> stats) {
        super(type);
        this.stats = stats;
    }

    public List<String> getStats() {
        return stats;
    }
}
