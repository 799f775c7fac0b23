package com.hd.sequinwallpaper.glitter.sequin.image.wallpaper;

public class actual {
    long contractor;
    long stripper;
    long liquor;
    long expressive;
    long birmingham;
    long gibson;
    String coupling;
    String programmer;

    /**
     * Parses one comma-separated line of at least eight fields, with spaces removed from each
     * field. Any failed check leaves every number 0 and both strings empty.
     */
    public actual(String str) {
        String[] split = str.split(",");
        if (split.length > 7) {
            if (isNumeric(split[0].replace(" ", ""))) {
                if (isNumeric(split[1].replace(" ", ""))) {
                    if (isNumeric(split[2].replace(" ", ""))) {
                        if (isNumeric(split[3].replace(" ", ""))) {
                            if (isNumeric(split[4].replace(" ", "")) && isNumeric(split[5].replace(" ", ""))) {
                                this.contractor = Long.parseLong(split[0].replace(" ", ""));
                                this.stripper = Long.parseLong(split[1].replace(" ", ""));
                                this.liquor = Long.parseLong(split[2].replace(" ", ""));
                                this.expressive = Long.parseLong(split[3].replace(" ", ""));
                                this.birmingham = Long.parseLong(split[4].replace(" ", ""));
                                // Values below 1 are raised to 1, so "0" or "-5" becomes 1.
                                if (this.birmingham < 1) {
                                    this.birmingham = 1;
                                }
                                this.gibson = Long.parseLong(split[5].replace(" ", ""));
                                this.coupling = split[6].replace(" ", "").toLowerCase();
                                this.programmer = split[7].replace(" ", "");
                                return;
                            }
                        }
                        // Reached when field 3, 4 or 5 is not a number. Control then also falls
                        // through to the identical reset below before returning.
                        this.contractor = 0;
                        this.stripper = 0;
                        this.liquor = 0;
                        this.expressive = 0;
                        this.birmingham = 0;
                        this.gibson = 0;
                        this.coupling = "";
                        this.programmer = "";
                    }
                }
            }
            this.contractor = 0;
            this.stripper = 0;
            this.liquor = 0;
            this.expressive = 0;
            this.birmingham = 0;
            this.gibson = 0;
            this.coupling = "";
            this.programmer = "";
            return;
        }
        this.contractor = 0;
        this.stripper = 0;
        this.liquor = 0;
        this.expressive = 0;
        this.birmingham = 0;
        this.gibson = 0;
        this.coupling = "";
        this.programmer = "";
    }

    /**
     * Returns false for an empty string, non-digit text, or values outside the long range.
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
