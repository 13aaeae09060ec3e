/*
 * Sets the app-wide default Glide request options: the APNG animation decoder stays on, while the
 * animated GIF and WebP decoders from the penfeizhou animation library are turned off. The
 * @GlideModule annotation lets Glide's annotation processor find this class. The factory builds a
 * new RequestOptions on each call, and the builder applies it to every request that sets no
 * options of its own.
 */
package com.dorrelor;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.github.penfeizhou.animation.glide.AnimationDecoderOption;

@GlideModule
public class StarGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        Glide.RequestOptionsFactory requestOptionsFactory = new Glide.RequestOptionsFactory() {
            @Override
            public RequestOptions build() {
                return new RequestOptions()
                        .set(AnimationDecoderOption.DISABLE_ANIMATION_APNG_DECODER, false)
                        .set(AnimationDecoderOption.DISABLE_ANIMATION_GIF_DECODER, true)
                        .set(AnimationDecoderOption.DISABLE_ANIMATION_WEBP_DECODER, true);
            }
        };
        builder.setDefaultRequestOptions(requestOptionsFactory);
        super.applyOptions(context, builder);
    }
}
