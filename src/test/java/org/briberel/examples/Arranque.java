/*
 * Launches the launcher activity under Robolectric and prints its visible action bar title and
 * every non-empty visible text, depth first in child order.
 */
package org.briberel.examples;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.briberel.examples.launcher.ExampleLauncher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android does (its MAIN/LAUNCHER activity) and prints what the launcher shows. */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

	@Test
	public void arranca() {
		// setup() drives create, start and resume, so the views exist before they are read.
		ExampleLauncher launcher = Robolectric.buildActivity(ExampleLauncher.class).setup().get();
		if (launcher.getActionBar() != null && launcher.getActionBar().isShowing())
			System.out.println(launcher.getActionBar().getTitle());
		muestra(launcher.findViewById(android.R.id.content));
	}

	private static void muestra(View v) {
		// A hidden view ends the walk for its whole subtree, so texts inside hidden containers are
		// never printed.
		if (!v.isShown())
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println(((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				muestra(((ViewGroup) v).getChildAt(i));
	}
}
