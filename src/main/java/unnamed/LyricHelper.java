/*
 * Parses timed lyric text into a list of NamedTimeRange entries with millisecond start times. Real
 * lyrics are padded with four blank entries at 0 and three at 600000 ms, and each entry's end is
 * set to the next start; empty input, errors or unsupported lines give the fixed default list.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.List;

/***
 * 解析带时间标签的歌词  
 */
public class LyricHelper {
	
	private static List defaultLyrics()
	{
		// Placeholder message at 500000 ms between blank entries; no end times are set.
		List nameTimeArrayList = new LinkedList();
		nameTimeArrayList.add(new NamedTimeRange("", 0L));
		nameTimeArrayList.add(new NamedTimeRange("", 0L));
		nameTimeArrayList.add(new NamedTimeRange("抱歉，这首歌曲暂无歌词 小编在日夜奋斗补全曲库的歌词 请耐心等待~", 500000L));
		nameTimeArrayList.add(new NamedTimeRange("", 500000L));
		nameTimeArrayList.add(new NamedTimeRange("", 500000L));
		return nameTimeArrayList;
	}
	
	/**
	 * 解析歌词  
	 * @param lyric 歌词
	 * @return(歌词,起始时间)的列表
	 */
	public static List parseLyric(String lyric)
	{
		List nameTimeArrayList = new LinkedList();
		try
		{
			if(lyric==null || lyric.trim().equals(""))
				nameTimeArrayList = defaultLyrics();
			else
			{
				// This padding is why parseLyricLines requires at least five entries, that is, one
				// parsed line.
				nameTimeArrayList.add(new NamedTimeRange("", 0L, 0L));
				nameTimeArrayList.add(new NamedTimeRange("", 0L, 0L));
				nameTimeArrayList.add(new NamedTimeRange("", 0L, 0L));
				nameTimeArrayList.add(new NamedTimeRange("", 0L, 0L));
				
				nameTimeArrayList = parseLyricLines(nameTimeArrayList, lyric);
			}
		}
		catch (Exception e)
		{
			nameTimeArrayList = defaultLyrics();
		}
		return nameTimeArrayList;
	}
	
	private static List parseLyricLines(List nameTimeArrayList, String lyric)
	{
		String line;
		String[] s;
		String[] ss;
		BufferedReader br = null;
		try
		{
			br = new BufferedReader(new StringReader(lyric));
			while ((line = br.readLine()) != null)
			{
				if (line.trim().equals(""))
					continue;
				
				// E.g. "[01:02.50]Hello" becomes "01:02.50@Hello" and splits into time and text;
				// "[ti:Name]" loses its trailing empty piece and is skipped.
				s = line.replace("[", "").replace("]", "@").split("@");
				if(s.length == 1)
					continue;
				// More than two pieces, as with several time tags or text containing @, abandons
				// the whole parse.
				if(s.length == 2)
				{
					String stime = s[0];
					String scon = s[s.length - 1];
					ss = stime.replace(":", ".").replace(".", "@").split("@");
					if(ss.length == 3)
					{
						int min = Integer.parseInt(ss[0]);
						int sec = Integer.parseInt(ss[1]);
						int hsec = Integer.parseInt(ss[2]);
						// 01:02.50 gives (1*60+2)*1000 + 50*10 = 62500 ms; other time formats are
						// skipped.
						long ntime = (min * 60 + sec) * 1000 + hsec * 10;
						nameTimeArrayList.add(new NamedTimeRange(scon, ntime));
					}
				}
				else
					return defaultLyrics();
			}
		}
		catch (Exception e)
		{
			Log.d("LyricHelper", "解析歌词异常");
			Log.d("LyricHelper", e.getMessage());
			return defaultLyrics();
		}
		
		if(nameTimeArrayList==null || nameTimeArrayList.size()<5)
			return defaultLyrics();
		nameTimeArrayList.add(new NamedTimeRange("", 600000L));
		nameTimeArrayList.add(new NamedTimeRange("", 600000L));
		nameTimeArrayList.add(new NamedTimeRange("", 600000L));

		
		// Order follows the text, not time; the last entry gets no end.
		for(int i=0;i<nameTimeArrayList.size()-1;i++)
		{
			NamedTimeRange nt = null;
			if(i+1 < nameTimeArrayList.size())
				nt = (NamedTimeRange) nameTimeArrayList.get(i+1);
			NamedTimeRange nt0 = (NamedTimeRange) nameTimeArrayList.get(i);
			if(nt != null)
				nt0.setEnd(nt.getStart());
		}
		return nameTimeArrayList;
	}
}
