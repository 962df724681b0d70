/*
 * Decides where the tutorial goes after a mission by reading the six completion flags of the
 * shared Mission instance. isComplete reports whether all six are done. dialogSetting and
 * flowIntent each take a mission id from G2Master and walk the ring knock on, slide aside, guest
 * mode, quick memo, capture plus, clip tray to pick the first unfinished mission after it.
 * dialogSetting returns that id for labelling, and flowIntent wraps it in an intent for
 * FunctionTitleActivity. Neither checks the given mission itself, so callers mark it done first,
 * as the slide-aside screen does.
 */
package com.lg.g2emulate.util;

import android.content.Context;
import android.content.Intent;

import com.lg.g2emulate.description.FunctionTitleActivity;

public class EmulatorFlow {

	/**
	 * Used only as the package context when flowIntent builds its intent.
	 */
	Context mContext = null;
	
	public EmulatorFlow(Context context) {
		
		mContext = context;
	}
	
	/**
	 * True only when all six mission flags are set; the event-submit flag and the stored strings
	 * play no part.
	 */
	public boolean isComplete() {
		
		if(Mission.complete().getKnockOn() &&
			Mission.complete().getSlideAside() &&
			Mission.complete().getGuestMode() &&
			Mission.complete().getQuickMemo() &&
			Mission.complete().getCapturePlus() &&
			Mission.complete().getClipTray())
			return true;
		
		else
			return false;

	}
	
	/**
	 * Returns the id of the first unfinished mission after _v in the ring, wrapping from clip tray
	 * back to knock on; _v = CAPTURE_PLUS_VIEW (4) with clip tray done and knock on not gives
	 * KNOCK_ON_VIEW (0). Every branch either returns or breaks out of the switch, so no case falls
	 * into the next. A break means the other five are done and the result is -1, as it is for any
	 * id outside 0 to 5, such as G2_MISSION_EVENT.
	 */
	public int dialogSetting(int _v) {
		
		switch(_v) {
			case G2Master.SLIDE_ASIDE_VIEW:
				if(!Mission.complete().getGuestMode())
					return G2Master.GUEST_MODE_VIEW;
				else {
					if(!Mission.complete().getQuickMemo())
						return G2Master.Q_MEMO_VIEW;
					else {
						if(!Mission.complete().getCapturePlus())
							return G2Master.CAPTURE_PLUS_VIEW;
						else {
							if(!Mission.complete().getClipTray())
								return G2Master.CLIP_TRAY_VIEW;
							else {
								if(!Mission.complete().getKnockOn())
									return G2Master.KNOCK_ON_VIEW;
								else
									break;
							}
						}
					}
				}
				
			case G2Master.GUEST_MODE_VIEW:
				if(!Mission.complete().getQuickMemo())
					return G2Master.Q_MEMO_VIEW;
				else {
					if(!Mission.complete().getCapturePlus())
						return G2Master.CAPTURE_PLUS_VIEW;
					else {
						if(!Mission.complete().getClipTray())
							return G2Master.CLIP_TRAY_VIEW;
						else {
							if(!Mission.complete().getKnockOn())
								return G2Master.KNOCK_ON_VIEW;
							else {
								if(!Mission.complete().getSlideAside())
									return G2Master.SLIDE_ASIDE_VIEW;
								else
									break;
							}
						}
					}
				}
				
			case G2Master.Q_MEMO_VIEW:
				if(!Mission.complete().getCapturePlus())
					return G2Master.CAPTURE_PLUS_VIEW;
				else {
					if(!Mission.complete().getClipTray())
						return G2Master.CLIP_TRAY_VIEW;
					else {
						if(!Mission.complete().getKnockOn())
							return G2Master.KNOCK_ON_VIEW;
						else {
							if(!Mission.complete().getSlideAside())
								return G2Master.SLIDE_ASIDE_VIEW;
							else {
								if(!Mission.complete().getGuestMode())
									return G2Master.GUEST_MODE_VIEW;
								else
									break;
							}
						}
					}
				}
			
			case G2Master.CAPTURE_PLUS_VIEW:
				if(!Mission.complete().getClipTray())
					return G2Master.CLIP_TRAY_VIEW;
				else {
					if(!Mission.complete().getKnockOn())
						return G2Master.KNOCK_ON_VIEW;
					else {
						if(!Mission.complete().getSlideAside())
							return G2Master.SLIDE_ASIDE_VIEW;
						else {
							if(!Mission.complete().getGuestMode())
								return G2Master.GUEST_MODE_VIEW;
							else {
								if(!Mission.complete().getQuickMemo())
									return G2Master.Q_MEMO_VIEW;
								else
									break;
							}
						}
					}
				}
			
			case G2Master.CLIP_TRAY_VIEW:
				if(!Mission.complete().getKnockOn())
					return G2Master.KNOCK_ON_VIEW;
				else {
					if(!Mission.complete().getSlideAside())
						return G2Master.SLIDE_ASIDE_VIEW;
					else {
						if(!Mission.complete().getGuestMode())
							return G2Master.GUEST_MODE_VIEW;
						else {
							if(!Mission.complete().getQuickMemo())
								return G2Master.Q_MEMO_VIEW;
							else {
								if(!Mission.complete().getCapturePlus())
									return G2Master.CAPTURE_PLUS_VIEW;
								else
									break;
							}
						}
					}
				}
			
			case G2Master.KNOCK_ON_VIEW:
				if(!Mission.complete().getSlideAside())
					return G2Master.SLIDE_ASIDE_VIEW;
				else {
					if(!Mission.complete().getGuestMode())
						return G2Master.GUEST_MODE_VIEW;
					else {
						if(!Mission.complete().getQuickMemo())
							return G2Master.Q_MEMO_VIEW;
						else {
							if(!Mission.complete().getCapturePlus())
								return G2Master.CAPTURE_PLUS_VIEW;
							else {
								if(!Mission.complete().getClipTray())
									return G2Master.CLIP_TRAY_VIEW;
								else
									break;
							}
						}
					}
				}
		}
		// The slide-aside screen never gets here, since it calls this only when not all missions
		// are done and slide aside is already set.
		return -1;
	}
	
	/**
	 * Makes the same choice as dialogSetting for each id, but delivers the chosen id as the int
	 * extra "extra_key" on an intent for FunctionTitleActivity. With _v = SLIDE_ASIDE_VIEW (1) and
	 * only clip tray unfinished, 5 goes under the key.
	 */
	public Intent flowIntent(int _v) {
		
		// Built once up front and returned by whichever branch fires; the target is fixed and only
		// the extra differs.
		Intent intent = new Intent(mContext, FunctionTitleActivity.class);
		
		switch(_v) {
			
			// Next unfinished mission after the given one, in circular order
			case G2Master.KNOCK_ON_VIEW:
				if(!Mission.complete().getSlideAside()) {
					intent.putExtra("extra_key", G2Master.SLIDE_ASIDE_VIEW);
					return intent;
				}
				else {
					if(!Mission.complete().getGuestMode()) {
						intent.putExtra("extra_key", G2Master.GUEST_MODE_VIEW);
						return intent;
					}
					else {
						if(!Mission.complete().getQuickMemo()) {
							intent.putExtra("extra_key", G2Master.Q_MEMO_VIEW);
							return intent;
						}
						else {
							if(!Mission.complete().getCapturePlus()) {
								intent.putExtra("extra_key", G2Master.CAPTURE_PLUS_VIEW);
								return intent;
							}
							else {
								if(!Mission.complete().getClipTray()) {
									intent.putExtra("extra_key", G2Master.CLIP_TRAY_VIEW);
									return intent;
								}
								else
									break;
							}
						}
					}
				}
			
			case G2Master.SLIDE_ASIDE_VIEW:
				if(!Mission.complete().getGuestMode()) {
					intent.putExtra("extra_key", G2Master.GUEST_MODE_VIEW);
					return intent;
				}
				else {
					if(!Mission.complete().getQuickMemo()) {
						intent.putExtra("extra_key", G2Master.Q_MEMO_VIEW);
						return intent;
					}
					else {
						if(!Mission.complete().getCapturePlus()) {
							intent.putExtra("extra_key", G2Master.CAPTURE_PLUS_VIEW);
							return intent;
						}
						else {
							if(!Mission.complete().getClipTray()) {
								intent.putExtra("extra_key", G2Master.CLIP_TRAY_VIEW);
								return intent;
							}
							else {
								if(!Mission.complete().getKnockOn()) {
									intent.putExtra("extra_key", G2Master.KNOCK_ON_VIEW);
									return intent;
								}
								else
									break;
							}
						}
					}
				}
				
			case G2Master.GUEST_MODE_VIEW:
				if(!Mission.complete().getQuickMemo()) {
					intent.putExtra("extra_key", G2Master.Q_MEMO_VIEW);
					return intent;
				}
				else {
					if(!Mission.complete().getCapturePlus()) {
						intent.putExtra("extra_key", G2Master.CAPTURE_PLUS_VIEW);
						return intent;
					}
					else {
						if(!Mission.complete().getClipTray()) {
							intent.putExtra("extra_key", G2Master.CLIP_TRAY_VIEW);
							return intent;
						}
						else {
							if(!Mission.complete().getKnockOn()) {
								intent.putExtra("extra_key", G2Master.KNOCK_ON_VIEW);
								return intent;
							}
							else {
								if(!Mission.complete().getSlideAside()) {
									intent.putExtra("extra_key", G2Master.SLIDE_ASIDE_VIEW);
									return intent;
								}
								else
									break;
							}
						}
					}
				}
				
			case G2Master.Q_MEMO_VIEW:
				if(!Mission.complete().getCapturePlus()) {
					intent.putExtra("extra_key", G2Master.CAPTURE_PLUS_VIEW);
					return intent;
				}
				else {
					if(!Mission.complete().getClipTray()) {
						intent.putExtra("extra_key", G2Master.CLIP_TRAY_VIEW);
						return intent;
					}
					else {
						if(!Mission.complete().getKnockOn()) {
							intent.putExtra("extra_key", G2Master.KNOCK_ON_VIEW);
							return intent;
						}
						else {
							if(!Mission.complete().getSlideAside()) {
								intent.putExtra("extra_key", G2Master.SLIDE_ASIDE_VIEW);
								return intent;
							}
							else {
								if(!Mission.complete().getGuestMode()) {
									intent.putExtra("extra_key", G2Master.GUEST_MODE_VIEW);
									return intent;
								}
								else
									break;
							}
						}
					}
				}

			case G2Master.CAPTURE_PLUS_VIEW:
				if(!Mission.complete().getClipTray()) {
					intent.putExtra("extra_key", G2Master.CLIP_TRAY_VIEW);
					return intent;
				}
				else {
					if(!Mission.complete().getKnockOn()) {
						intent.putExtra("extra_key", G2Master.KNOCK_ON_VIEW);
						return intent;
					}
					else {
						if(!Mission.complete().getSlideAside()) {
							intent.putExtra("extra_key", G2Master.SLIDE_ASIDE_VIEW);
							return intent;
						}
						else {
							if(!Mission.complete().getGuestMode()) {
								intent.putExtra("extra_key", G2Master.GUEST_MODE_VIEW);
								return intent;
							}
							else {
								if(!Mission.complete().getQuickMemo()) {
									intent.putExtra("extra_key", G2Master.Q_MEMO_VIEW);
									return intent;
								}
								else
									break;
							}
						}
					}
				}

			case G2Master.CLIP_TRAY_VIEW:
				if(!Mission.complete().getKnockOn()) {
					intent.putExtra("extra_key", G2Master.KNOCK_ON_VIEW);
					return intent;
				}
				else {
					if(!Mission.complete().getSlideAside()) {
						intent.putExtra("extra_key", G2Master.SLIDE_ASIDE_VIEW);
						return intent;
					}
					else {
						if(!Mission.complete().getGuestMode()) {
							intent.putExtra("extra_key", G2Master.GUEST_MODE_VIEW);
							return intent;
						}
						else {
							if(!Mission.complete().getQuickMemo()) {
								intent.putExtra("extra_key", G2Master.Q_MEMO_VIEW);
								return intent;
							}
							else {
								if(!Mission.complete().getCapturePlus()) {
									intent.putExtra("extra_key", G2Master.CAPTURE_PLUS_VIEW);
									return intent;
								}
								else
									break;
							}
						}
					}
				}
		}
		
		// Null when the other five missions are done or _v is not one of the six ids; a caller
		// should rule that out before starting it, as the slide-aside dialog does with isComplete.
		return null;
	}
	
}
