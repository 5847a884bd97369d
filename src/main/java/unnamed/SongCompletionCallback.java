package unnamed;

/**
 * Told by MusicService when its player reaches the end of a song.
 */
public interface SongCompletionCallback {
	void onSongCompleted();
}
