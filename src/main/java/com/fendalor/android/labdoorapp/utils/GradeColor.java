/*
 * Maps a numeric grade to a letter, an opaque colour and a rounded-rectangle drawable resource.
 * The value is tested against rising upper bounds, and the first bound it falls under wins. Values
 * up to and including 10.0 get a grade, with negatives counted as F; anything above 10.0, or NaN,
 * gets an empty letter, black and the gray_light drawable.
 */
package com.fendalor.android.labdoorapp.utils;

import android.graphics.Color;

import com.fendalor.android.labdoorapp.R;

public final class GradeColor
{
	private int color;
	private String letter;
	private int drawableRes;
	
	public GradeColor(double gradeValueDouble)
	{
        // Each bound is exclusive, so exactly 4.0 is already D-.
        if (gradeValueDouble < 4.0) {
            this.letter = "F";
        	this.color = Color.argb(0xFF, 0xD7, 0x19, 0x20); 
        	this.drawableRes = R.drawable.round_rectangle_grade_f;
        } else if (gradeValueDouble < 4.5) {
            this.letter = "D-";
        	this.color = Color.argb(0xFF, 0xf0, 0x4e, 0x23);
        	this.drawableRes = R.drawable.round_rectangle_grade_dm;
        } else if (gradeValueDouble < 5.0) {
            this.letter = "D";
        	this.color = Color.argb(0xFF, 0xf3, 0x70, 0x21);
        	this.drawableRes = R.drawable.round_rectangle_grade_d;
        } else if (gradeValueDouble < 5.4) {
            this.letter = "D+";
        	this.color = Color.argb(0xFF, 0xf6, 0x8b, 0x1f);
        	this.drawableRes = R.drawable.round_rectangle_grade_dp;
        } else if (gradeValueDouble < 5.7f) {
            this.letter = "C-";
        	this.color = Color.argb(0xFF, 0xfa, 0xa6, 0x1a);
        	this.drawableRes = R.drawable.round_rectangle_grade_cm;
        } else if (gradeValueDouble < 5.9) {
            this.letter = "C";
        	this.color = Color.argb(0xFF, 0xff, 0xc2, 0x0e);
        	this.drawableRes = R.drawable.round_rectangle_grade_c;
        } else if (gradeValueDouble < 6.1f) {
        	this.letter = "C+";
        	this.color = Color.argb(0xFF, 0xff, 0xdd, 0x00);
        	this.drawableRes = R.drawable.round_rectangle_grade_cp;
        } else if (gradeValueDouble < 6.4) {
            this.letter = "B-";
        	this.color = Color.argb(0xFF, 0xee, 0xe8, 0x09);
        	this.drawableRes = R.drawable.round_rectangle_grade_bm;
        } else if (gradeValueDouble < 6.8) {
            this.letter = "B";
        	this.color = Color.argb(0xFF, 0xa6, 0xce, 0x39);
        	this.drawableRes = R.drawable.round_rectangle_grade_b;
        } else if (gradeValueDouble < 7.3) {
            this.letter = "B+";
        	this.color = Color.argb(0xFF, 0x72, 0xbf, 0x44);
        	this.drawableRes = R.drawable.round_rectangle_grade_bp;
        } else if (gradeValueDouble < 8.0) {
            this.letter = "A-";
        	this.color = Color.argb(0xFF, 0x00, 0xab, 0x4e);
        	this.drawableRes = R.drawable.round_rectangle_grade_am;
        } else if (gradeValueDouble <= 10.0) {
            this.letter = "A";
        	this.color = Color.argb(0xFF, 0x00, 0x92, 0x47);
        	this.drawableRes = R.drawable.round_rectangle_grade_a;
        } else {
            this.letter = "";
        	this.color = Color.BLACK;
        	this.drawableRes = R.drawable.round_rectangle_gray_light;
        }
	}
	
	public final String getLetter()
	{
		return this.letter;
	}
	
	public final int getColor()
	{
		return this.color;
	}
	
	public final int getDrawableRes()
	{
		return this.drawableRes;
	}
}
