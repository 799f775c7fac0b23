/*
 * Parses one comma-separated ad configuration line into a show limit, countdown, click limit,
 * offset, repeat interval, limit, lower-cased network name and ad unit id. The constructor removes
 * every space inside each field, so "1 0" reads as 10. It accepts the line only when there are at
 * least eight fields and the first six parse as long values, and any extra fields are ignored. A
 * rejected line leaves every number at 0 and both strings empty.
 */
package com.hd.sequinwallpaper.glitter.sequin.image.wallpaper;

public class actual {
    long showLimit;
    long countdown;
    long clickLimit;
    long offset;
    long every;
    long limit;
    String network;
    String adUnitId;

    public actual(String str) {
        // String.split drops trailing empty fields, so "1,2,3,4,5,6,admob," gives seven parts and
        // is rejected, while an empty middle field such as "1,2,3,4,5,6,,id" keeps eight parts and
        // stores an empty network.
        String[] split = str.split(",");
        if (split.length > 7) {
            if (isNumeric(split[0].replace(" ", ""))) {
                if (isNumeric(split[1].replace(" ", ""))) {
                    if (isNumeric(split[2].replace(" ", ""))) {
                        if (isNumeric(split[3].replace(" ", ""))) {
                            if (isNumeric(split[4].replace(" ", "")) && isNumeric(split[5].replace(" ", ""))) {
                                this.showLimit = Long.parseLong(split[0].replace(" ", ""));
                                this.countdown = Long.parseLong(split[1].replace(" ", ""));
                                this.clickLimit = Long.parseLong(split[2].replace(" ", ""));
                                this.offset = Long.parseLong(split[3].replace(" ", ""));
                                this.every = Long.parseLong(split[4].replace(" ", ""));
                                // On the accepted path every ends up at least 1, so
                                // "1,2,3,4,0,6,n,id" stores 1, while a rejected line leaves it at
                                // 0.
                                if (this.every < 1) {
                                    this.every = 1;
                                }
                                this.limit = Long.parseLong(split[5].replace(" ", ""));
                                this.network = split[6].replace(" ", "").toLowerCase();
                                this.adUnitId = split[7].replace(" ", "");
                                return;
                            }
                        }
                        // Reached when field 3, 4 or 5 is not a number. Control then also falls
                        // through to the identical reset below before returning.
                        this.showLimit = 0;
                        this.countdown = 0;
                        this.clickLimit = 0;
                        this.offset = 0;
                        this.every = 0;
                        this.limit = 0;
                        this.network = "";
                        this.adUnitId = "";
                    }
                }
            }
            this.showLimit = 0;
            this.countdown = 0;
            this.clickLimit = 0;
            this.offset = 0;
            this.every = 0;
            this.limit = 0;
            this.network = "";
            this.adUnitId = "";
            return;
        }
        this.showLimit = 0;
        this.countdown = 0;
        this.clickLimit = 0;
        this.offset = 0;
        this.every = 0;
        this.limit = 0;
        this.network = "";
        this.adUnitId = "";
    }

    /**
     * Long.parseLong accepts a leading sign, so "-5" and "+5" pass, while an empty string,
     * decimals or values beyond the long range fail.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException unused) {
            return false;
        }
    }
}
