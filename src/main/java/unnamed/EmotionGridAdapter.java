/*
 * Grid adapter that shows one image cell for each emotion in the list. Each cell goes to
 * FmApi.loadEmotionImage together with the owning ShareActivity to get its picture.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meltavex.ntc.fm.bean.EmotionInfo;
import com.meltavex.ntc.fm.ui.ShareActivity;

import java.util.ArrayList;

public class EmotionGridAdapter extends BaseAdapter {

    final ShareActivity activity;
    /**
     * Raw list whose elements getView casts to EmotionInfo; a null list gives an empty grid.
     */
    ArrayList emotions;
    Context context;

    public EmotionGridAdapter(ShareActivity shareActivity, Context context, ArrayList emotions) {
        this.activity = shareActivity;
        this.emotions = emotions;
        this.context = context;
    }

    @Override
    public int getCount() {
        return (emotions != null ? emotions.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        // Every position gives a null item and id 0, so callers cannot read items or ids back
        // through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ImageView imageView;
        // A recycled view is reused as it is. A new one is 50 by 50 pixels with 9-pixel padding
        // and center crop, and setAdjustViewBounds is turned off.
        if (view == null)
        {
            imageView = new ImageView(context);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(50, 50);
            imageView.setLayoutParams(layoutParams);
            imageView.setAdjustViewBounds(false);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(9, 9, 9, 9);
        }
        else
        {
            imageView = (ImageView)view;
        }

        // Called only for positions below getCount, so the list is non-null here.
        EmotionInfo emotionInfo = (EmotionInfo)emotions.get(position);
        FmApi.loadEmotionImage(activity, imageView, emotionInfo);
        Log.d("Adapter", "emotionInfo=" + emotionInfo);
        return imageView;
    }
}
