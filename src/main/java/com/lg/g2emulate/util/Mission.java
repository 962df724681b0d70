/*
 * Holds progress for the whole process in memory. One shared instance, made lazily by complete(),
 * keeps a done flag per mission plus an event-submit flag and country, name and email strings.
 * EmulatorFlow reads the six mission flags, and each mission screen sets its own, as the
 * slide-aside screen does.
 */
package com.lg.g2emulate.util;

public class Mission {

	/**
	 * The shared instance; it is static, so its flags last as long as the process and start again
	 * at false and null in a new one.
	 */
	static Mission mission = null;
	
	private boolean isKnockOnComplete		= false;
	private boolean isGuestModeComplete	= false;
	private boolean isQuickMemoComplete	= false;
	private boolean isSlideAsideComplete	= false;
	private boolean isCapturePlusComplete	= false;
	private boolean isClipTrayComplete	= false;
	private boolean isEventSubmit	= false;
	
	private String strCountry = null;
	private String strName = null;
	private String strEmail = null;
	
	/**
	 * Instances made directly are separate from the shared one, so the flow never sees their
	 * flags.
	 */
	public Mission() {
	}

	/**
	 * The class lock keeps two first callers from each making an instance; after that every call
	 * returns the same object.
	 */
	public static Mission complete() {
		synchronized (Mission.class) {
			if (mission == null) {
				mission = new Mission();
			}
		}
		return mission;
	}
	
	public void setKnockOn(boolean b) {
		isKnockOnComplete = b;
	}
	
	public boolean getKnockOn() {
		return isKnockOnComplete;
	}

	public void setGuestMode(boolean b) {
		isGuestModeComplete = b;
	}
	
	public boolean getGuestMode() {
		return isGuestModeComplete;
	}
	
	public void setQuickMemo(boolean b) {
		isQuickMemoComplete = b;
	}
	
	public boolean getQuickMemo() {
		return isQuickMemoComplete;
	}
	
	public void setSlideAside(boolean b) {
		isSlideAsideComplete = b;
	}
	
	public boolean getSlideAside() {
		return isSlideAsideComplete;
	}
	
	public void setCapturePlus(boolean b) {
		isCapturePlusComplete = b;
	}
	
	public boolean getCapturePlus() {
		return isCapturePlusComplete;
	}
	
	public void setClipTray(boolean b) {
		isClipTrayComplete = b;
	}
	
	public boolean getClipTray() {
		return isClipTrayComplete;
	}
	
	public void setEventSubmit(boolean b) {
		isEventSubmit = b;
	}
	
	public boolean getEventSubmit() {
		return isEventSubmit;
	}
	
	public void setCountry(String _s) {
		strCountry = _s;
	}
	
	public String getCountry() {
		return strCountry;
	}
	
	public void setName(String _s) {
		strName = _s;
	}
	
	public String getName() {
		return strName;
	}
	
	public void setEmail(String _s) {
		strEmail = _s;
	}
	
	public String getEmail() {
		return strEmail;
	}
}
