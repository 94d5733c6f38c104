/*
 * Plays sound effects from the app's assets through the game's SoundPool, and plays one music
 * track at a time through the MediaPlayer kept in BBGame.m_music.
 */
package com.lansalia.diceracers;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import java.io.IOException;

class bb_audio{
	/**
	 * Kept so that a track started later begins at the last volume set.
	 */
	static float g_musicVolume=1;
	/**
	 * A sound of a file in the assets; null if it is missing.
	 */
	public static c_Sound g_LoadSound(String path){
		BBGame game=BBGame.Game();
		try(AssetFileDescriptor fd=game.m_activity.getAssets().openFd(path)){
			return new c_Sound().m_new(new gxtkSample(game.m_pool.load(fd,1)));
		}catch(IOException e){
			return null;
		}
	}
	public static int g_PlaySound(c_Sound sound,int channel,int flags){
		// channel and flags are ignored; every sound plays once, at full volume and normal rate.
		BBGame.Game().m_pool.play(sound.m_sample.m_sound,1,1,1,0,1);
		return 0;
	}
	/**
	 * Starts the music of a file in the assets, looping when flags is 1.
	 */
	public static int g_PlayMusic(String path,int flags){
		BBGame game=BBGame.Game();
		// Releasing the old player first keeps at most one track; when the file is missing,
		// m_music stays null and -1 is returned.
		g_StopMusic();
		try(AssetFileDescriptor fd=game.m_activity.getAssets().openFd(path)){
			MediaPlayer music=new MediaPlayer();
			music.setDataSource(fd.getFileDescriptor(),fd.getStartOffset(),fd.getLength());
			music.setLooping(flags==1);
			music.setVolume(g_musicVolume,g_musicVolume);
			// prepare blocks until the track is ready.
			music.prepare();
			music.start();
			game.m_music=music;
			return 0;
		}catch(IOException e){
			return -1;
		}
	}
	public static int g_StopMusic(){
		BBGame game=BBGame.Game();
		if(game.m_music!=null){
			game.m_music.stop();
			game.m_music.release();
			game.m_music=null;
		}
		return 0;
	}
	public static int g_MusicState(){
		MediaPlayer music=BBGame.Game().m_music;
		return music!=null && music.isPlaying() ? 1 : 0;
	}
	public static int g_SetMusicVolume(float volume){
		g_musicVolume=volume;
		MediaPlayer music=BBGame.Game().m_music;
		if(music!=null){
			music.setVolume(volume,volume);
		}
		return 0;
	}
}
