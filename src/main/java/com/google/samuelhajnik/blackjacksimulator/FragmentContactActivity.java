/*
 * Gives the contact page a fragment view built entirely from one layout resource.
 */
package com.google.samuelhajnik.blackjacksimulator;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import miriTix.com.google.samuelhajnik.blackjacksimulatorfree.R;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Fragment;

public class FragmentContactActivity extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// False means the host, not the inflater, adds the returned view to the container.
		return inflater.inflate(R.layout.fragment_contact, container, false);
	}
}
