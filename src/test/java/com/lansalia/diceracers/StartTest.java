/*
 * After 100 ms the loading screen (state 1) shows. After 3 s more the menu (state 2) shows, and
 * the first start has saved default records: no wins or losses, sound and music on, volume 500 and
 * high score 0.
 */
package com.lansalia.diceracers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers="w480dp-h800dp")
public class StartTest{
	@Test
	public void loadingScreenLeadsToMenuWithDefaultRecordsSaved(){
		GameDriver game=new GameDriver();
		game.waitMs(100);
		assertEquals(1,game.core().gameState);
		game.waitMs(3000);
		assertEquals(2,game.core().gameState);
		assertEquals("empty1!!WINS@0!LOSS@0!SOUND@1!MUSIC@1!VOLUME@500!HIGHSCORE@0!empty1",bb_app.g_LoadState());
	}
}
