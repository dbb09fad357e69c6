package com.fendalor.android.labdoorapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;

/**
 * This class is an abstract class that gets extended by other classes with only one fragment.
 */
abstract public class SingleFragmentActivity extends ActionBarActivity {
  /**
   * Returns a new instance of the fragment.
   * @return The fragment to do things about.
   */
  abstract protected Fragment createFragment();

  /**
   * Once you're created; do these things.
   * @param savedInstanceState
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.fragment_container);

    FragmentManager fm = getSupportFragmentManager();
    Fragment fragment = fm.findFragmentById(R.id.fragmentContainer);

    // After recreation the FragmentManager restores the existing fragment. Adding a new one only
    // when none is found avoids stacking two copies in the container.
    if (fragment == null) {
      fragment = createFragment();
      fm.beginTransaction().add(R.id.fragmentContainer, fragment).commit();
    }
  }
}
