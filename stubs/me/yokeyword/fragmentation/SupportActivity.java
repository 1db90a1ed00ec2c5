/*
 * Stand-in for the Fragmentation library's SupportActivity (me.yokeyword:fragmentationx, not served by any
 * registry here): only the members the app calls. Back presses go through onBackPressedSupport(), which
 * screens override; by default it pops the fragment back stack, else leaves the screen.
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
