/* Stand-in for the Fetch download library (com.tonyodev.fetch, not served): an instance and whether it was released. */
package com.tonyodev.fetch;

public class Fetch {

    /** Whether release() was called; a released instance can't be used again. */
    public volatile boolean e;
}
