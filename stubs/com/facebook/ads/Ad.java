// Stand-in for the ad service's Ad type, which no registry here serves.
package com.facebook.ads;

/**
 * The service's Ad interface declares destroy(); this one is empty.
 */
public interface Ad {
}
