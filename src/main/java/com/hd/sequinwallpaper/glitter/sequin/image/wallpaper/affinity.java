/*
 * Plain holder pairing a public long with a buddhapriya reference.
 */
package com.hd.sequinwallpaper.glitter.sequin.image.wallpaper;

public class affinity {
    public long mckinney;
    public buddhapriya medicines;
}
