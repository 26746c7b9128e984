/*
 * Plays the model's background sounds on a fixed static table of at most four Android MediaPlayer
 * objects, slot i holding sound i. init builds each player from a raw-resource URI and prepares it
 * asynchronously; onPrepared then marks it ready and starts it with the looping and volume that
 * Modell gives for its index. pauseAll, pauseAllOff, stopAll and handleAudioChanges walk the first
 * playerCount slots, so init has to run before them. Exceptions from player calls in these loops
 * are caught and ignored.
 */
package de.pellavo.eagleandroid;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import de.pellavo.eagle.Modell;

public class MyMediaPlayer implements MediaPlayer.OnPreparedListener {
	private MediaPlayer player;
	private boolean ready;
	/**
	 * Package that holds the raw sound resources; init puts it into the resource URI, so setPkg
	 * must be called before init to take effect.
	 */
	private static String pkg = "de.pellavo.eagleandroid.cowhands.pro";
	public static final int MAX_MEDIAPLAYERS = 4;
	private static MyMediaPlayer players[] = new MyMediaPlayer[MAX_MEDIAPLAYERS];
	/**
	 * Set by init and bounds every loop over players.
	 */
	private static int playerCount;
	private String uri;
	private int audioready = 0;
	
	private static final int MAX_VOLUME=100;

	private MyMediaPlayer(MediaPlayer ap) {
		this.player = ap;
		ready = false;
	}

	public static void setPkg(String p) {
		pkg = p;
	}

	public static void pauseAll() {
		pause(true);
	}

	public static void pauseAllOff() {
		pause(false);
	}

	/**
	 * True pauses each player; false restarts it and reapplies looping and volume from Modell,
	 * since these are read per index rather than kept here.
	 */
	private static void pause(boolean p) {
		for (int i = 0; i < playerCount; i++) {
			if (players != null && players[i].player != null)
				try {
					if (p) {
						players[i].player.pause();
					} else {
						players[i].player.start();
						players[i].player.setLooping(Modell.shallLoopSound(i));											
						players[i].player.setVolume(Modell.getVolume(i), Modell.getVolume(i));
						
					}
				} catch (Exception e) {
				}
			;
		}
	}

	/**
	 * The players are released but stay in the table, so later calls on them land in the ignored
	 * exceptions.
	 */
	public static void stopAll() {
		for (int i = 0; i < playerCount; i++) {
			try {
				players[i].player.stop();
				players[i].player.release();
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Does nothing unless the model reports a changed volume.
	 */
	public static void handleAudioChanges(Modell m) {
		boolean vc = m.volumeHasChanged();
		// Players not yet prepared are skipped.
		for (int i = 0; i < playerCount && i < MAX_MEDIAPLAYERS; i++) {
			MyMediaPlayer mp = players[i];
			if (mp == null || !mp.ready)
				continue;
			if (mp != null && mp.ready && vc) {
				try {
					// logarithmic loudness; at zero volume the player gets paused
					float loudness = (float) (1 - Math.log(MAX_VOLUME
							- Modell.getVolume(i) * MAX_VOLUME)
							/ Math.log(MAX_VOLUME));
					// Worked example: volume 0.5 gives 1 - ln 50 / ln 100 ≈ 0.15, so playback
					// continues; volume 0 gives exactly 0 and pauses. Loudness only decides
					// pausing, while setVolume below gets the raw value.
					if (loudness <= 0 && mp.player.isPlaying()) {
						mp.player.pause();
					}
					
					if (!mp.player.isPlaying() && Modell.getVolume(i) > 0) {
						mp.player.start();
					}
					mp.player.setVolume(Modell.getVolume(i), Modell.getVolume(i));
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * The resource name is the file name up to the first '.', so "a.mp3" becomes "a". A name with
	 * no '.' makes substring throw. Sounds past MAX_MEDIAPLAYERS get no player.
	 */
	public static void init(Modell m, Context context) {	
		// Caps the count at MAX_MEDIAPLAYERS, so with 6 sounds only indices 0 to 3 are loaded.
		playerCount = Math.min(m.getNumberOfSounds(), MAX_MEDIAPLAYERS);
		for (int i = 0; i < playerCount; i++) {

			String soundfilename = Modell.getSoundFileName(i);

			String resname = soundfilename.substring(0,
					soundfilename.indexOf('.'));

			Log.v("loading audio: ", soundfilename + " " + resname + " "
					+ pkg);
			// The resource id is only logged; playback uses the URI built below.
			Log.v("audio id With Uri: ", "id: "
					+ context.getResources().getIdentifier(resname, "raw",
							pkg));

			MediaPlayer mediaPlayer = new MediaPlayer();
			players[i] = new MyMediaPlayer(mediaPlayer);
			// Lets onPrepared read this sound's loop and volume settings from Modell.
			players[i].playernumber = i;

			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			Uri uri = Uri.parse("android.resource://" + pkg
					+ "/raw/"+resname);

			players[i].uri = uri.toString();
			
			Log.v("audio uri With Uri: ", "uri: " + uri);
			// After a data-source failure the player is never prepared, so it stays silent.
			try {
				mediaPlayer.setDataSource(context, uri);
			} catch (Exception e) {
				System.err.println("Exception With Uri: " + uri);
				continue;
			}			
			mediaPlayer.setOnPreparedListener(players[i]);
			// prepareAsync returns at once, and ready stays false until onPrepared runs.
			mediaPlayer.prepareAsync();
		}
	}
	
	/**
	 * Stays -1 until init assigns the slot index.
	 */
	int playernumber = -1;

	@Override
	public void onPrepared(MediaPlayer mp) {
		Log.v("MyMediaPlayer", "onPrepared With URI: "+mp+" "+uri);
		ready = true;
		mp.start();
		mp.setLooping(Modell.shallLoopSound(playernumber));	
		mp.setVolume(Modell.getVolume(playernumber), Modell.getVolume(playernumber));
	}
}
