/*
 * Stand-in for Facebook Audience Network: any ad, as its listeners are told of it.
 */
package com.facebook.ads;

public interface Ad {
}
