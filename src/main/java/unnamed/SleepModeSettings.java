/*
 * Holder filled by getSleepModeSettings; time 0 means sleep mode off.
 */
package unnamed;

public class SleepModeSettings {
	public int hour;
	public int minute;
	public long time;
}
