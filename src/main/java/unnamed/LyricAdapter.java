/*
 * Adapts a list of lyric lines for a lyric list view. It inflates a fresh row for each position
 * and puts the item's text into a TextView in that row. Every row's height is taken from the lyric
 * view, and CharSequence items are shown in grey.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.meltavex.ntc.fm.widget.LyricView;

import java.util.List;

public class LyricAdapter extends ArrayAdapter {

    final LyricView lyricView;
    private final Context context;
    private final int resource;
    private int dropDownResource = 0;

    public LyricAdapter(LyricView lyricView, Context context, int textViewResourceId, int lyricResId, List objects) {
        // The first id is both the layout to inflate and, for the superclass, a field id;
        // lyricResId picks the TextView inside that layout, where 0 means the root itself.
        super(context, textViewResourceId, lyricResId, objects);
        this.lyricView = lyricView;
        this.resource = textViewResourceId;
        this.context = context;
        this.dropDownResource = lyricResId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored, so each call inflates a new row.
        View view = inflater.inflate(resource, parent, false);
        TextView textView = (TextView) view.findViewById(resource);
        TextView textView1;
        try {
            // With a zero id the inflated root must itself be a TextView; a failed cast in either
            // branch is turned into an IllegalStateException.
            if (dropDownResource == 0) {
                textView1 = (TextView) view;
            } else {
                textView1 = (TextView) view.findViewById(dropDownResource);
            }
        } catch (ClassCastException e) {
            Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException(
                    "ArrayAdapter requires the resource ID to be a TextView", e);
        }
        Object item = getItem(position);
        if (item instanceof CharSequence) {
            textView1.setText((CharSequence) item);
            textView1.setTextColor(Color.GRAY);
            textView1.getLayoutParams().height = LyricView.getSixthHeight(lyricView);
        } else {
            textView1.setText(item.toString());
            textView1.getLayoutParams().height = LyricView.getSixthHeight(lyricView);
        }
        return view;
    }
}
