/*
 * Plain holder for one promotion row: an id, string resource ids for the title and subtitle, and a
 * drawable resource id for the thumbnail.
 */
package com.lg.g2emulate.enjoyg2;

public class enjoyItem {
	
	public int imgThum;
	public int titleId, subId;
	public int Id;
	

	
	public enjoyItem(int _id, int _title, int _sub, int _thum)
	{
		Id = _id;
		titleId = _title;
		subId = _sub;
		imgThum = _thum;
	}

	public int getTitle()
	{
		return titleId;
	}
	public int getSub()
	{
		return subId;
	}
	public int getImg()
	{
		return imgThum;
	}
	
	
}
