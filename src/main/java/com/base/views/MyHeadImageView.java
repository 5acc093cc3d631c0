/*
 * Draws the view's image as a circle cut from the centre square of its bitmap, with a white disc
 * behind it, then stretches the result to the view's size. onDraw calls getImg on every draw and
 * paints the result at the origin. Any exception thrown while building or drawing is swallowed,
 * and the canvas is left unpainted. getImg falls back to a bundled resource when the view's
 * drawable can't be cast to BitmapDrawable.
 */
package com.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.melleria.kxg.R;

public class MyHeadImageView extends ImageView {
    public MyHeadImageView(Context $context) {
        super($context);

    }

    public MyHeadImageView(Context $context, AttributeSet $attrs) {
        super($context, $attrs);
    }

    @Override
    protected void onDraw(Canvas $canvas) {


        try {
            Bitmap bmp = getImg();
            $canvas.drawBitmap(bmp, 0, 0, null);
        } catch (Exception e) {

        }

    }


    public Bitmap getImg() {
        Drawable drawable = this.getDrawable();
        Bitmap bmp;
        try {
            bmp = ((BitmapDrawable) drawable).getBitmap();
        } catch (Exception e) {
            Drawable d = getResources().getDrawable(R.mipmap.transparency);
            bmp = ((BitmapDrawable) d).getBitmap();
        }
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        // The side of the square crop is the shorter bitmap side, so a 300x200 bitmap gives 200
        // and a 220x220 work bitmap once the 10 px margin is added on each side.
        int length = width > height ? height : width;
        int margin = 10;
        Bitmap clipedBitmap = Bitmap.createBitmap(length + 2 * margin, length + 2 * margin, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(clipedBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        canvas.drawCircle(length / 2 + margin, length / 2 + margin, length / 2, paint);
        // SRC_IN keeps bitmap pixels only where the circle was just drawn, so everything outside
        // the circle stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        if (width > height) {
            // Shifts left by half the excess width to centre the crop: for 300x200, x = -50 + 10 =
            // -40, which puts the middle 200 columns on the circle.
            canvas.drawBitmap(bmp, -(width - height) / 2  + margin, margin, paint);
        } else {
            canvas.drawBitmap(bmp, margin, -(height - width) / 2 + margin, paint);
        }
        // DST_OVER paints the white disc underneath what is already there; its radius (200 + 10) /
        // 2 - 1 = 104 is wider than the 100 px image circle, leaving a white ring.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        canvas.drawCircle(length / 2 + margin, length / 2 + margin, (length + margin) / 2 - 1, paint);

        // Scales to the view's current size; a zero width or height makes this throw, and onDraw
        // then draws nothing.
        return Bitmap.createScaledBitmap(clipedBitmap, getWidth(), getHeight(), true);
    }

}
