/*
 * Holds the alarm settings that AlarmDataHelper.loadAlarmData reads; repeat is a day bit mask.
 */
package unnamed;

public class AlarmData {
    public int hour;
    public int minute;
    public byte repeat;
    public long time;
    public int channelIndex;
}
