/*
 * Creates the Wrangler game model and stores its state as a fixed block of 1024 longs in a private
 * app file named by fname. load reads that block, hands it to the model and copies ten chosen
 * slots into highscores, using WranglerHighscore.MAXSCORE for empty slots. Any read failure
 * instead resets the high score fields to MAXSCORE, switches to the simple screen and starts
 * sounds. save asks the model to fill a fresh block and writes it to a temporary file, which is
 * then renamed over fname. updateHighscores hands off to syncGameCenter in GLRenderer.
 */
package de.pellavo.eagleandroid.cowhands;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;

import de.pellavo.eagle.Modell;
import de.pellavo.eagleandroid.GLRenderer;
import de.pellavo.eagleandroid.MyMediaPlayer;
import de.pellavo.eagleandroid.Texture;
import de.pellavo.tatanka.GoWranglerGo;
import de.pellavo.tatanka.WranglerHighscore;
import de.pellavo.tatanka.WranglerModell;
import de.pellavo.tatanka.WranglerScreen;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class WranglerGLRenderer extends GLRenderer {
	static boolean insync;
	public static boolean isPro;
	
	public static String[] aids = {
		"CgkIvZTb4cMHEAIQCQ",
		"CgkIvZTb4cMHEAIQAw",
		"CgkIvZTb4cMHEAIQBA",
		"CgkIvZTb4cMHEAIQBQ",
		"CgkIvZTb4cMHEAIQBw",
		"CgkIvZTb4cMHEAIQBg",
		"CgkIvZTb4cMHEAIQCA",
		"CgkIvZTb4cMHEAIQCg",
		"CgkIvZTb4cMHEAIQCw",
		"CgkIvZTb4cMHEAIQDA",
		"CgkIvZTb4cMHEAIQDQ",
		"CgkIvZTb4cMHEAIQDg",
		"CgkIvZTb4cMHEAIQDw",
		"CgkIvZTb4cMHEAIQEA",
		"CgkIvZTb4cMHEAIQEQ",
		"CgkIvZTb4cMHEAIQEg",
		"CgkIvZTb4cMHEAIQEw",
		"CgkIvZTb4cMHEAIQHQ",
		"CgkIvZTb4cMHEAIQHA"
	};
	/**
	 * Ten high scores taken from the save block by load: indices 0 and 1 map to slots 0 and 1,
	 * indices 2 to 6 to NACHIEVEMENTS+11 through +14 and +16 (+15 is skipped), and indices 7 to 9
	 * to slots 160 to 162.
	 */
	long[] highscores = new long[10];
	String[] ids = {
		"CgkIvZTb4cMHEAIQAQ",
		"CgkIvZTb4cMHEAIQAg",
		"CgkIvZTb4cMHEAIQFg",
		"CgkIvZTb4cMHEAIQFA",
		"CgkIvZTb4cMHEAIQFQ",
		"CgkIvZTb4cMHEAIQFw",
		"CgkIvZTb4cMHEAIQGA",
		"CgkIvZTb4cMHEAIQHg",
		"CgkIvZTb4cMHEAIQHw",
		"CgkIvZTb4cMHEAIQIA"
	};
	View view;

	public WranglerGLRenderer(Context context, Activity activity,
			GoogleApiClient client, View view) {
		super(context, activity, client);
		this.view=view;
	}

	@Override
	public void updateHighscores(){
		syncGameCenter();
	}

	public long loadAchievements(int val){

		if(googleApiClient == null || !googleApiClient.isConnected()){
			return 0;
		}

		return 0;
	}

	@Override
	protected Modell createModell() {
		// The version, the high-score flag and the package for textures and media are set here
		// because PKG comes from the subclass; the pro renderer assigns PKG before calling this
		// method.
		WranglerModell modell = new WranglerModell();
		Modell.setVersionNumber(2.023001f);
		Texture.setPKG(PKG);
		MyMediaPlayer.setPkg(PKG);
		GoWranglerGo.enableHighscore();
		
		return modell;
	}

	@Override
	public void load() {
		try (FileInputStream fs = activity.openFileInput(fname);
				DataInputStream in = new DataInputStream(fs)) {
			// The file must hold at least 1024 longs (8192 bytes); a shorter file makes readLong
			// throw EOFException, which sends control to the default-reset branch below.
			long[] ls = new long[1024];
			for (int i = 0; i < 1024; i++) {
				ls[i] = in.readLong();
			}
			in.close();
			fs.close();
			// The model is loaded before the high scores are copied, so an exception in
			// modell.load also leads to the defaults branch.
			modell.load(ls);

			// updates the high scores from savegame
			highscores[0] = ls[0];
			highscores[1] = ls[1];
			highscores[2] = ls[WranglerModell.NACHIEVEMENTS+11];
			highscores[3] = ls[WranglerModell.NACHIEVEMENTS+12];
			highscores[4] = ls[WranglerModell.NACHIEVEMENTS+13];
			highscores[5] = ls[WranglerModell.NACHIEVEMENTS+14];
			highscores[6] = ls[WranglerModell.NACHIEVEMENTS+16];
			highscores[7] = ls[160];
			highscores[8] = ls[161];
			highscores[9] = ls[162];
			for (int i = 0; i < highscores.length; i++) {
				// A zero slot means no score was ever saved, so it becomes MAXSCORE rather than
				// staying 0.
				if (highscores[i] == 0)
					highscores[i] = WranglerHighscore.MAXSCORE;
			}
		} catch (Exception ex) {
			// Runs on any failure, including the missing file on first start; doload is cleared
			// and every high score, in this array and in the model, falls back to MAXSCORE.
			WranglerModell.doload=false;
			for (int i = 0; i < highscores.length; i++) {
				highscores[i] = WranglerHighscore.MAXSCORE;
			}
			((WranglerModell)Modell.themodell).simpleHighscore =
				((WranglerModell)Modell.themodell).highscore =
				((WranglerModell)Modell.themodell).fastAndEasyHighscore =
				((WranglerModell)Modell.themodell).fastHighscore =
				((WranglerModell)Modell.themodell).fastAndHardHighscore =
				((WranglerModell)Modell.themodell).hardHighscore =
				((WranglerModell)Modell.themodell).barrelRacingHighscore =
				((WranglerModell)Modell.themodell).realthingHighscore =
				((WranglerModell)Modell.themodell).realthingwithrethrowHighscore =
				((WranglerModell)Modell.themodell).roundupHighscore
				= WranglerHighscore.MAXSCORE;
			WranglerScreen.simple=true;
			// All three sounds are started, but only sound 0 is audible, because the volumes below
			// are 1.0 for sound 0 and 0.0 for sounds 1 and 2.
			Modell.playSound(0, true, true);
			Modell.playSound(1, false, true);
			Modell.playSound(2, false, true);
			Modell.setVolume(0, 1.0f);
			Modell.setVolume(1, 0.0f);
			Modell.setVolume(2, 0.0f);
			Log.v("EagleView", "load ex: " + ex);
		}
	}

	@Override
	public void save() {
		// written beside the last save, which only a whole new one replaces
		try (FileOutputStream fs = activity.openFileOutput(
					fname + ".tmp", Context.MODE_PRIVATE);
				DataOutputStream out = new DataOutputStream(fs)) {

			// Slots that modell.save leaves unset are written as 0, and load later turns those
			// high score slots into MAXSCORE.
			long[] ls = new long[1024];
			modell.save(ls);

			for (int i = 0; i < 1024; i++) {
				out.writeLong(ls[i]);
			}

			out.close();
			fs.close();
			// getFilesDir is the same directory that openFileOutput writes to, so the rename
			// affects only files within the app's private storage.
			new File(activity.getFilesDir(), fname + ".tmp").renameTo(new File(activity.getFilesDir(), fname));
		} catch (Exception ex) {
			// A failure is only logged; the exception does not reach the caller.
			Log.v("EagleView", "save ex: " + ex);
		}

	}

}
