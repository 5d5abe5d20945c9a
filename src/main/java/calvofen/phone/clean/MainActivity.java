package calvofen.phone.clean;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import calvofen.phone.clean.FragmentFol.Fragment2;
import calvofen.phone.clean.FragmentFol.Fragment3;

/** The launcher: the battery screen and the battery health screen, one under the other. */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment2 reads MyUtils.pref and MyUtils.editor without creating MyUtils.
        new MyUtils(this);
        LinearLayout screens = new LinearLayout(this);
        screens.setId(R.id.screens);
        screens.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(screens);
        setContentView(scroll);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.screens, new Fragment2())
                    .add(R.id.screens, new Fragment3())
                    .commitNow();
        }
    }
}
