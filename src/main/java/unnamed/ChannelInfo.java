/*
 * Plain holder for one station's numeric id, name and URL.
 */
package unnamed;

/**
 * 电台所对应的对象
 *
 */
public class ChannelInfo {
	public int channelId;
	public String channelName;
	public String channelUrl;
}
