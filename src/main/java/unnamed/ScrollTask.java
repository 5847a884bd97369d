package unnamed;

import com.meltavex.ntc.fm.widget.SliperChooser;

public class ScrollTask implements Runnable {

    final SliperChooser chooser;

    private ScrollTask(SliperChooser chooser) {
        this.chooser = chooser;
    }

    /**
     * The second argument is ignored; it only forwards to the private constructor.
     */
    public ScrollTask(SliperChooser chooser, ScrollTask accessMarker) {
        this(chooser);
    }

    @Override
    public void run() {
        // Notifies only when scrollSteps is non-zero. selectListener must be set by then.
        if (chooser.scrollSteps != 0) {
            SliperChooser.setSelectedId(chooser, chooser.getCurrentId());
            chooser.selectListener.onChannelSwitched(SliperChooser.getSelectedId(chooser));
        }
    }
}
