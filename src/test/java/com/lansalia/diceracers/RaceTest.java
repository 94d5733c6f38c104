/*
 * Plays races from the menu with the random seed fixed at 7. The tests cover picking red, rolling,
 * holding, moving, the result and its saved record, the pause screen (state 9) and its quit
 * dialog, the sound settings, and suspending the activity mid-race.
 */
package com.lansalia.diceracers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers="w480dp-h800dp")
public class RaceTest{
	GameDriver game;
	c_GameCore core;

	@Before
	public void toRace(){
		game=new GameDriver();
		game.waitMs(3000);
		bb_random.g_Seed=7;
		game.startRace();
		core=game.core();
	}

	@Test
	public void pickRollHoldMoveRaceToAResultAndPlayAgain(){
		assertEquals(7,core.gameState);
		assertFalse(core.pickingColor);
		// Red is colour 7.
		assertEquals(7,core.myColor);
		game.roll();
		assertEquals(1,core.onRoll);
		int kept=core.rolls[0];
		// Tapping the first die sets held[1], which keeps rolls[0] through the next roll.
		game.press(15,179);
		assertEquals(1,core.held[1]);
		game.roll();
		assertEquals(kept,core.rolls[0]);
		game.roll();
		// The fourth press of the roll button moves the racers.
		game.roll();
		game.finishRace();
		assertTrue(core.mGameOver);
		assertEquals(1,core.winCount+core.lossCount);
		String state=bb_app.g_LoadState();
		assertTrue(state,state.contains(core.mWin ? "!WINS@1!" : "!LOSS@1!"));
		// After a result, the same button plays again and goes back to roll 0.
		game.press(80,216);
		assertFalse(core.mGameOver);
		assertEquals(0,core.onRoll);
	}

	@Test
	public void pauseStopsTheMusicPlayResumesTheSameRaceAndDoneYesQuits(){
		game.roll();
		int[] rolls=core.rolls.clone();
		assertEquals(1,bb_audio.g_MusicState());
		// The pause button at 154, 20 stops the music; play at 81, 154 brings back the same rolls
		// and the music.
		game.press(154,20);
		assertEquals(9,core.gameState);
		assertEquals(0,bb_audio.g_MusicState());
		game.press(81,154);
		assertEquals(7,core.gameState);
		assertEquals(1,core.onRoll);
		assertArrayEquals(rolls,core.rolls);
		assertEquals(1,bb_audio.g_MusicState());
		// The back key during a race opens the pause screen too.
		game.back();
		game.waitMs(100);
		assertEquals(9,core.gameState);
		game.press(81,189);
		assertEquals(1,core.showingDialog);
		game.press(116,139);
		assertEquals(0,core.showingDialog);
		assertEquals(9,core.gameState);
		game.press(81,189);
		game.press(44,139);
		assertEquals(2,core.gameState);
	}

	@Test
	public void musicAndResultSoundFollowTheirSettings(){
		// Robolectric's shadow SoundPool records each play; a race plays only its result sound.
		List<?> played=ReflectionHelpers.getField(shadowOf(game.activity.m_game.m_pool),"playedSounds");
		assertEquals(1,bb_audio.g_MusicState());
		game.playRace();
		assertEquals(1,played.size());
		// Pause, turn sound and music off, resume and race again.
		game.press(154,20);
		// With sound and music off, neither playing again nor the next race plays anything.
		game.press(98,87);
		game.press(63,87);
		game.press(81,154);
		assertEquals(7,core.gameState);
		assertEquals(0,bb_audio.g_MusicState());
		game.press(80,216);
		assertEquals(0,bb_audio.g_MusicState());
		game.playRace();
		assertTrue(core.mGameOver);
		assertEquals(1,played.size());
	}

	@Test
	public void suspendMidRacePausesSavesAndResumesPausedAndUpdating(){
		game.roll();
		// Suspending pauses the race and saves state 7 in the string; after resume the game keeps
		// updating but stays paused until play is pressed.
		game.suspend();
		assertEquals(9,core.gameState);
		assertTrue(bb_app.g_LoadState().contains("!STATE@7!"));
		assertEquals(0,bb_audio.g_MusicState());
		game.resume();
		game.waitMs(500);
		assertEquals(9,core.gameState);
		game.press(81,154);
		assertEquals(7,core.gameState);
	}
}
