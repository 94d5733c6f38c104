/*
 * Tests the options screen (state 3): the sound and music toggles and the volume slider are saved
 * in the state string, and erasing the records asks first.
 */
package com.lansalia.diceracers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers="w480dp-h800dp")
public class OptionsTest{
	@Test
	public void togglesAndVolumeAreSaved(){
		GameDriver game=new GameDriver();
		game.waitMs(3000);
		game.press(118,140);
		assertEquals(3,game.core().gameState);
		// These two presses turn sound and music off, as the saved string shows.
		game.press(98,87);
		game.press(63,87);
		// The knob's left edge is at 0.5 × 84 + 30 = 72; dragged to x 114: (114 - 30 - 8) / 84.
		game.drag(80*3,125*10/3f,114*3,125*10/3f);
		game.waitMs(100);
		String state=bb_app.g_LoadState();
		// The fraction 76 / 84 is saved in thousandths as 904.
		assertTrue(state,state.contains("!SOUND@0!MUSIC@0!VOLUME@904!"));
		game.back();
		game.waitMs(100);
		assertEquals(2,game.core().gameState);
	}

	@Test
	public void eraseNoKeepsRecordsAndYesEmptiesThem(){
		// Seeded with 3 wins and 2 losses, so the test can see the records kept or erased.
		GameDriver game=new GameDriver("empty1!WINS@3!LOSS@2!empty1");
		game.waitMs(3000);
		assertEquals(3,game.core().winCount);
		game.press(118,140);
		// Erase at 81, 155 opens the dialog; 116, 139 answers no, and 44, 139 answers yes, which
		// leaves only the two markers.
		game.press(81,155);
		assertEquals(1,game.core().showingDialog);
		game.press(116,139);
		assertEquals(0,game.core().showingDialog);
		assertTrue(bb_app.g_LoadState().startsWith("empty1!WINS@3!LOSS@2!"));
		game.press(81,155);
		game.press(44,139);
		assertEquals("empty1!empty1",bb_app.g_LoadState());
		game.press(80,189);
		assertEquals(2,game.core().gameState);
		assertEquals(0,game.core().winCount);
		assertEquals(0,game.core().lossCount);
		// Seed 7 makes the race repeatable; one race adds exactly one win or one loss to the
		// cleared records.
		bb_random.g_Seed=7;
		game.startRace();
		game.playRace();
		String state=bb_app.g_LoadState();
		assertTrue(state,state.contains("!WINS@1!") || state.contains("!LOSS@1!"));
	}
}
