/*
 * Two checks on the star image view. One sets the src prop of a StarImageViewManager view to a
 * file path and waits for the loaded bitmap to show. The other reads the options a new Glide
 * drawable request starts with and checks which animated decoders are turned off.
 */
package com.dorrelor.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.github.penfeizhou.animation.glide.AnimationDecoderOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StarImageViewTest {

    @Test
    public void srcFileIsLoadedIntoTheView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getCacheDir(), "dot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap image = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
            image.eraseColor(0xff3366cc);
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StarImageViewManager manager = new StarImageViewManager();
        ThemedReactContext context = new ThemedReactContext(new ReactApplicationContext(activity.getApplication()), activity);
        ImageView view = manager.createView(1, context, null, null, null);
        // Gives the view a size before src is set, so a load sized to the view has dimensions to
        // use; 60×40 keeps the 3:2 shape of the 6×4 image.
        view.layout(0, 0, 60, 40);
        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("src", file.getAbsolutePath())));
        // Each round runs the tasks posted to the main looper, then sleeps 10 ms to let other
        // threads work, for up to 500 rounds or about 5 seconds; if no drawable ever appears,
        // getBitmap below fails on null.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The image is a single solid color, so any scaling leaves the center pixel at 0xff3366cc.
        assertEquals(0xff3366cc, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void everyRequestCarriesTheStarDecoderOptions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Options options = Glide.with(activity).asDrawable().getOptions();
        assertEquals(false, options.get(AnimationDecoderOption.DISABLE_ANIMATION_APNG_DECODER));
        assertEquals(true, options.get(AnimationDecoderOption.DISABLE_ANIMATION_GIF_DECODER));
        assertEquals(true, options.get(AnimationDecoderOption.DISABLE_ANIMATION_WEBP_DECODER));
    }
}
