package unnamed;

/**
 * Told the id of the channel picked in the SliperChooser.
 */
public interface ChannelSwitchListener {
	void onChannelSwitched(int radioId);
}
