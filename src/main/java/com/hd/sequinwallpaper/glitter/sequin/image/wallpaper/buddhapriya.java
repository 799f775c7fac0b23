/*
 * Plain data holder that collagen and fast fill by parsing the "sailing" preference string with
 * Gson. promoting31, promoting32 and promoting41 are each passed to an actual constructor, and
 * fields missing from the JSON stay null.
 */
package com.hd.sequinwallpaper.glitter.sequin.image.wallpaper;

public class buddhapriya {
    public String hypothesis;
    public String edmund;
    public long occupancy;
    public long raakaa;
    public long spawn;
    public String digital;
    public long pattern;
    public String abhinabhas;
    public long hudson;

    public String promoting11;
    public String promoting12;
    public String promoting21;
    public String promoting22;
    public String promoting31;
    public String promoting32;
    public String promoting41;
    public String promoting42;
}
