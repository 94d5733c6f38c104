/*
 * Runs the game under Robolectric to check c_VirtualFile's saved string, input hit counting, how
 * the computer players choose holds, race scoring and results, and holding dice by tapping.
 */
package com.lansalia.diceracers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules of the game, its records and its input, with the game running.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers="w480dp-h800dp")
public class RulesTest{
	@Test
	public void virtualFileReplacesInPlaceSavesMissingDefaultsAndResetsForeignState(){
		// The driver is needed only so that BBGame.Game() and its preferences exist for
		// c_VirtualFile.
		new GameDriver();
		c_VirtualFile file=new c_VirtualFile().m_new();
		bb_app.g_SaveState("empty1!A@1!B@2!empty1");
		// Saving an existing key replaces its value in place; loading a missing key returns the
		// default and appends it before the closing marker.
		file.p_F_SaveVFile("A","9");
		assertEquals("empty1!A@9!B@2!empty1",bb_app.g_LoadState());
		assertEquals("5",file.p_F_LoadVFile("C","5"));
		assertEquals("empty1!A@9!B@2!C@5!empty1",bb_app.g_LoadState());
		file.p_F_CheckVFile();
		assertEquals("empty1!A@9!B@2!C@5!empty1",bb_app.g_LoadState());
		bb_app.g_SaveState("empty0!A@1!empty0");
		// A string marked empty0 is replaced by the bare empty1 pair.
		file.p_F_CheckVFile();
		assertEquals("empty1!empty1",bb_app.g_LoadState());
	}

	@Test
	public void inputCountsOneHitPerPressMirrorsTouchAndMouseAndMapsPadSelect(){
		GameDriver game=new GameDriver();
		c_InputDevice input=new c_InputDevice().m_new();
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_BUTTON_SELECT));
		// The SELECT press reaches this fresh device through the game's pad state. It stays a hit
		// through two p_BeginUpdate calls and only p_EndUpdate clears it, while the key stays
		// down.
		input.p_BeginUpdate();
		assertEquals(1,input.p_KeyHit(262));
		input.p_BeginUpdate();
		assertEquals(1,input.p_KeyHit(262));
		input.p_EndUpdate();
		assertEquals(0,input.p_KeyHit(262));
		assertTrue(input.p_KeyDown(262));
		// Touch 0 also reads as key 1, and a mouse event reads as touch 0, key 384, at its
		// position.
		input.p_TouchEvent(7,0,30,40);
		assertTrue(input.p_KeyDown(1));
		assertEquals(1,input.p_KeyHit(1));
		input.p_TouchEvent(8,0,30,40);
		assertFalse(input.p_KeyDown(1));
		input.p_MouseEvent(4,0,50,60);
		assertTrue(input.p_KeyDown(384));
		assertEquals(50,input.p_TouchX(0),0);
	}

	GameDriver raceStarted(){
		GameDriver game=new GameDriver();
		game.waitMs(3000);
		game.startRace();
		return game;
	}

	@Test
	public void cpuHoldsTheBestValueTimesCountKeepingTheFirstOnATie(){
		GameDriver game=raceStarted();
		c_GameCore core=game.core();
		// Computer 1 has 2 × 3 = 6 and 5 × 2 = 10, so it holds the two 5s. For computer 2, 3 × 2,
		// 6 × 1 and 2 × 3 all make 6, so it holds the 3s, which come first.
		core.rolls1=new int[]{2,2,2,5,5,1,0,0};
		core.rolls2=new int[]{3,3,6,2,2,2,0,0};
		Arrays.fill(core.held1,1,7,1);
		Arrays.fill(core.held2,1,7,1);
		game.roll();
		assertArrayEquals(new int[]{0,0,0,1,1,0},Arrays.copyOfRange(core.held1,1,7));
		assertArrayEquals(new int[]{1,1,0,0,0,0},Arrays.copyOfRange(core.held2,1,7));
	}

	/** Rolls three times, then sets every player's six faces and presses move. */
	void race(GameDriver game,int[]... faces){
		c_GameCore core=game.core();
		// After three rolls, the faces are forced just before the fourth press moves the racers;
		// the player's faces go first, then rolls1 to rolls3.
		game.roll();
		game.roll();
		game.roll();
		int[][] rolls={core.rolls,core.rolls1,core.rolls2,core.rolls3};
		for(int p=0;p<4;p++){
			System.arraycopy(faces[p],0,rolls[p],0,6);
		}
		game.roll();
		game.finishRace();
	}

	@Test
	public void sixMatchingFacesGiveFiftyAndTiesAreLossesUnlessLaneSevenTied(){
		GameDriver game=raceStarted();
		c_GameCore core=game.core();
		int[] fours={4,4,4,4,4,4};
		int[] slow={1,1,1,1,1,2};
		int[] fast={6,6,6,6,6,5};
		race(game,fours,slow,slow,slow);
		// Six 4s give a speed of 50, which wins against these faces.
		assertEquals(50,core.speeds[0]);
		assertTrue(core.mWin);
		assertEquals(1,core.winCount);
		game.press(80,216);
		// A tie between the player and the fastest computer adds no loss; two computers tying
		// ahead of the player count as a loss, and that loss is saved.
		race(game,fast,fast,slow,slow);
		assertTrue(core.isTie);
		assertEquals(0,core.lossCount);
		game.press(80,216);
		race(game,slow,fast,fast,slow);
		assertTrue(core.isTie);
		assertEquals(1,core.lossCount);
		assertTrue(bb_app.g_LoadState().contains("!LOSS@1!"));
	}

	@Test
	public void diceTapsToggleHoldsOnlyBeforeTheThirdRollAndGapsHitNothing(){
		GameDriver game=raceStarted();
		c_GameCore core=game.core();
		game.roll();
		game.press(15,179);
		assertEquals(1,core.held[1]);
		game.press(15,179);
		assertEquals(0,core.held[1]);
		// x 28 falls between dice, so no hold changes.
		game.press(28,179);
		assertArrayEquals(new int[8],core.held);
		game.roll();
		game.roll();
		assertEquals(3,core.onRoll);
		// With onRoll at 3, a tap still holds the first die.
		game.press(15,179);
		assertEquals(1,core.held[1]);
	}
}
