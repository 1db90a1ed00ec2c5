/*
 * Stand-in for the Fragmentation library's SupportFragment (me.yokeyword:fragmentationx, not served by any
 * registry here). The app's fragments use only androidx Fragment members through it.
 */
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment {
}
