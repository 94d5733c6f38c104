/*
 * Draws into the game's offscreen canvas. Images are loaded from the assets and cut into frames;
 * g_DrawImage2 places one frame about its handle, and g_DrawTextNormal draws strings as frames of
 * the font image set by g_SetFont. g_PushMatrix and g_PopMatrix save and restore the canvas
 * transform, so they must pair.
 */
package com.lansalia.diceracers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import java.io.IOException;
import java.io.InputStream;

class bb_graphics{
	/**
	 * Must be set through g_SetFont before any text is drawn.
	 */
	static c_Image g_font;
	static int g_firstChar;
	public static int g_DeviceWidth(){
		return BBGame.Game().m_view.getWidth();
	}
	public static int g_DeviceHeight(){
		return BBGame.Game().m_view.getHeight();
	}
	/**
	 * An image of a file in the assets, split into frames side by side; null if it is missing.
	 */
	public static c_Image g_LoadImage(String path,int frames,int flags){
		try(InputStream in=BBGame.Game().m_activity.getAssets().open(path)){
			Bitmap bitmap=BitmapFactory.decodeStream(in);
			// Frame width is the bitmap width divided by frames, in integers: 100 px and 3 frames
			// give 33 px frames.
			return new c_Image().m_new(bitmap,0,0,bitmap.getWidth()/frames,bitmap.getHeight(),frames,flags);
		}catch(IOException e){
			return null;
		}
	}
	public static int g_DrawImage2(c_Image image,float x,float y,float rotation,float scalex,float scaley,int frame){
		Canvas canvas=BBGame.Game().m_canvas;
		// Frame 2 of 16 px frames with m_x 0 takes source columns 32 to 48.
		int left=image.m_x+frame*image.m_width;
		canvas.save();
		// Translate, then rotate in degrees, then scale, so the handle lands at x, y and the frame
		// turns and scales about it.
		canvas.translate(x,y);
		canvas.rotate(rotation);
		canvas.scale(scalex,scaley);
		canvas.drawBitmap(image.m_bitmap,new Rect(left,image.m_y,left+image.m_width,image.m_y+image.m_height),
			new RectF(-image.m_handleX,-image.m_handleY,image.m_width-image.m_handleX,image.m_height-image.m_handleY),null);
		canvas.restore();
		return 0;
	}
	public static int g_SetFont(c_Image font,int firstChar){
		g_font=font;
		g_firstChar=firstChar;
		return 0;
	}
	/**
	 * Draws the text a glyph width apart, moved left by xalign × its width and up by yalign × the
	 * glyph height.
	 */
	public static int g_DrawTextNormal(String text,float x,float y,float xalign,float yalign){
		// "AB" with 8 px glyphs and xalign 0.5 starts 8 px left of x.
		x-=xalign*text.length()*g_font.m_width;
		y-=yalign*g_font.m_height;
		for(int i=0;i<text.length();i=i+1){
			// A character outside the font is skipped but still takes its slot.
			int frame=text.charAt(i)-g_firstChar;
			if(frame>=0 && frame<g_font.m_frames){
				g_DrawImage2(g_font,x+i*g_font.m_width,y,0,1,1,frame);
			}
		}
		return 0;
	}
	public static int g_PushMatrix(){
		BBGame.Game().m_canvas.save();
		return 0;
	}
	public static int g_Scale(float scalex,float scaley){
		BBGame.Game().m_canvas.scale(scalex,scaley);
		return 0;
	}
	public static int g_PopMatrix(){
		BBGame.Game().m_canvas.restore();
		return 0;
	}
	public static int g_Cls(float r,float g,float b){
		// Fills the whole bitmap whatever the current transform is; each component is cut to an
		// int.
		BBGame.Game().m_frame.eraseColor(Color.rgb((int)r,(int)g,(int)b));
		return 0;
	}
}
