/*
 * Stand-in for Facebook Audience Network's Ad (the SDK is not served here): what its listeners
 * are told about.
 */
package com.facebook.ads;

public interface Ad {
}
