/*
 * Shared int ids for the six mission screens, 0 to 5 in ring order, plus two further ids;
 * EmulatorFlow switches on them and puts them in intents.
 */
package com.lg.g2emulate.util;

public class G2Master {
	
	public static final String G2_MARKET_URI = "https://play.google.com/store/apps/details?id=com.lg.g2master";
	
	public static final int KNOCK_ON_VIEW	= 0;
	public static final int SLIDE_ASIDE_VIEW	= 1;
	public static final int GUEST_MODE_VIEW	= 2;
	public static final int Q_MEMO_VIEW = 3;
	public static final int CAPTURE_PLUS_VIEW = 4;
	public static final int CLIP_TRAY_VIEW = 5;
	public static final int G2_MISSION_EVENT	= 6;
	public static final int G2_MISSION_COUPON = 7;
}
