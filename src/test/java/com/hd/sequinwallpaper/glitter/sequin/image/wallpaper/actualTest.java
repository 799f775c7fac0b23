/*
 * Checks how actual reads one comma-separated line into eight fields: values are trimmed, the
 * network is lowercased, spaces leave the id, an every below one becomes one and fields past the
 * eighth are ignored. Fewer fields, or any unreadable number, zero everything.
 */
package com.hd.sequinwallpaper.glitter.sequin.image.wallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class actualTest {

    /**
     * Joins the fields in line order so one comparison checks them all.
     */
    static String fields(actual line) {
        return line.showLimit + "," + line.countdown + "," + line.clickLimit + "," + line.offset + ","
                + line.every + "," + line.limit + "," + line.network + "," + line.adUnitId;
    }

    @Test
    public void wellFormedLineGivesItsFieldsWithEveryRaisedToOne() {
        assertEquals("3,2000,2,1,1,4,unity,123#video", fields(new actual(" 3, 2000 ,2,1,0,4, Unity ,123 #video")));
        assertEquals("3,0,2,0,1,3,admob,x", fields(new actual("3,0,2,0,-5,3,admob,x,extra")));
    }

    @Test
    public void shortOrNonNumericLineGivesZerosAndEmptyTexts() {
        String[] lines = {"", "3,0,2,0,1,3,admob", "x,0,2,0,1,3,admob,id", "3,0,2, ,1,3,admob,id", "3,0,2,0,,3,admob,id",
                "3,0,2,x,1,3,admob,id", "3,0,2,0,y,3,admob,id", "3,0,2,0,1, ,admob,id"};
        for (String line : lines) {
            assertEquals(line, "0,0,0,0,0,0,,", fields(new actual(line)));
        }
    }
}
