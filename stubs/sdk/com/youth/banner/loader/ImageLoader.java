// Stand-in for youth banner 1.4's ImageLoader (the served banner 2.x has another API): how a banner
// makes and fills the view of one image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
