/*
 * The launcher class is found through the package manager and loaded by name, so the test follows
 * the manifest rather than a fixed class; the view tree is walked from the decor view, and NATIVE
 * graphics mode lets the window draw real pixels.
 */
package com.hd.sequinwallpaper.glitter.sequin.image.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (mvn test -Dtest=start): opens the launcher activity as a user does, prints each
 * visible text of its screen with its id, and saves the window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class start {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        // Naming the resolved component makes the intent match the one a launcher would send.
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity screen = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();

        View window = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getLocalClassName());
        print(window);

        // The bitmap takes the decor view's size after setup has laid it out.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The target directory must already exist, or FileOutputStream throws.
        FileOutputStream out = new FileOutputStream("target/screen.png");
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Picture: target/screen.png");
    }

    private void print(View view) {
        // A hidden view's whole subtree is skipped, since children of a view that is not VISIBLE
        // are never visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels print; views without an id are left out.
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": "
                    + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
