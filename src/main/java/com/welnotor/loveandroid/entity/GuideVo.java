/*
 * Pairs a background resource id with a bottom button resource id for one guide page; the
 * constructor sets both, and they are kept as plain ints.
 */
package com.welnotor.loveandroid.entity;

import java.io.Serializable;

public class GuideVo implements Serializable{
	private int bgResId;
	private int bottomButtonResId;

	public GuideVo(int bgResId, int bottomButtonResId){
		this.bgResId = bgResId;
		this.bottomButtonResId = bottomButtonResId;
	}

	public int getBgResId() {
		return bgResId;
	}

	public void setBgResId(int bgResId) {
		this.bgResId = bgResId;
	}

	public int getBottomButtonResId() {
		return bottomButtonResId;
	}

	public void setBottomButtonResId(int bottomButtonResId) {
		this.bottomButtonResId = bottomButtonResId;
	}
}
