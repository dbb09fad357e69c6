/*
 * Highlights the checked radio button in a group. On each change, it gives the previously checked
 * button the action bar background colour and the newly checked one the action bar text colour.
 */
package com.fendalor.android.labdoorapp.utils;

import android.content.res.Resources;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fendalor.android.labdoorapp.R;

public class RadioButtonColorListener implements RadioGroup.OnCheckedChangeListener
{
	private RadioButton selectedButton;
	private Resources resources;
	
	public RadioButtonColorListener(final Resources resources, final RadioButton selectedButton)
	{
		this.resources = resources;
		this.selectedButton = selectedButton;
	}
	
	@Override
	public void onCheckedChanged(final RadioGroup group, final int checkedId)
	{
		// The previous button is null when none was passed to the constructor.
		if (this.selectedButton != null)
		{
			this.selectedButton.setTextColor(this.resources.getColor(R.color.main_action_bar_background));
		}
		
		// The newly checked button is remembered so that the next change can reset its colour.
		this.selectedButton = (RadioButton)group.findViewById(checkedId);
		this.selectedButton.setTextColor(this.resources.getColor(R.color.main_action_bar_textColor));
	}	
}
