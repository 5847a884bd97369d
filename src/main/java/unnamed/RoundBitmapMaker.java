/*
 * Produces a new ARGB_8888 bitmap, sized to a mask drawable, that shows the source image only
 * where the mask is opaque.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.meltavex.ntc.fm.R;

public class RoundBitmapMaker {

    // Clips src to the shape of the mask drawable, scaling it slightly larger than the mask
    public static Bitmap makeRound(Context context, Bitmap src) {
        Bitmap mask = BitmapFactory.decodeResource(context.getResources(), R.drawable.cover_mask);
        Bitmap output = Bitmap.createBitmap(mask.getWidth(),
                mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Drawing the mask first supplies the alpha that SRC_IN keeps on the next draw.
        canvas.drawBitmap(mask, 0, 0, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Targets 15 px more than the mask in each dimension, e.g. a 200×200 mask and a 500×500
        // source give a scale of 0.43.
        float ratioWidth = mask.getWidth() + 15;
        float ratioHeight = mask.getHeight() + 15;
        Matrix mMatrix = new Matrix();
        // The pivot at (-1, -1) keeps the top-left corner within about a pixel of the origin, so
        // most of the extra 15 px falls past the right and bottom edges.
        mMatrix.preScale(ratioWidth / src.getWidth(), ratioHeight / src.getHeight(), -1, -1);
        canvas.drawBitmap(src, mMatrix, paint);
        return output;
    }
}
