// Stand-in for the Audience Network ad SDK (stubs/, see README): no ad network is reachable here.
package com.facebook.ads;

/** An ad of any kind, handed back to its listener. */
public interface Ad {
}
