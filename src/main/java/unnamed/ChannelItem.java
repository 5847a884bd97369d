/*
 * Plain holder for one list entry's position, title and description.
 */
package unnamed;

/**
 * 电台列表item对象
 *
 */
public class ChannelItem {
    public int position;
    public String title;
    public String description;
}
