/*
 * When run, if the chooser has pending scroll steps, records its current item as selected and
 * tells its listener about the channel switch.
 */
package unnamed;

import com.meltavex.ntc.fm.widget.SliperChooser;

public class ScrollTask implements Runnable {

    final SliperChooser chooser;

    public ScrollTask(SliperChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void run() {
        if (chooser.scrollSteps != 0) {
            SliperChooser.setSelectedId(chooser, chooser.getCurrentId());
            chooser.selectListener.onChannelSwitched(SliperChooser.getSelectedId(chooser));
        }
    }
}
