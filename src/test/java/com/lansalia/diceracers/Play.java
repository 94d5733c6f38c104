package com.lansalia.diceracers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command: mvn -B test -Dtest=Play -Dplay="STEPS". Steps, space-separated: wait:MS,
 * tap:X,Y, drag:X1,Y1,X2,Y2, back, suspend, resume. After each step it prints the step, the game
 * state and the saved state string.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers="w480dp-h800dp")
public class Play{
	@Test
	public void play(){
		GameDriver game=new GameDriver();
		for(String step:("wait:3000 "+System.getProperty("play","")).trim().split("\\s+")){
			String[] parts=step.split("[:,]");
			switch(parts[0]){
				case "wait": game.waitMs(Long.parseLong(parts[1])); break;
				case "tap": game.tap(Float.parseFloat(parts[1]),Float.parseFloat(parts[2])); break;
				case "drag": game.drag(Float.parseFloat(parts[1]),Float.parseFloat(parts[2]),Float.parseFloat(parts[3]),Float.parseFloat(parts[4])); break;
				case "back": game.back(); break;
				case "suspend": game.suspend(); break;
				case "resume": game.resume(); break;
				default: throw new IllegalArgumentException("unknown step: "+step);
			}
			System.out.println(step+" gameState="+game.core().gameState+" state="+bb_app.g_LoadState());
		}
	}
}
