/* Stand-in for the maker's base library: its support fragment activity. */
package com.tataera.base;

import android.support.v4.app.FragmentActivity;

public class ETNoBackFragmentActivity extends FragmentActivity {
}
