/*
 * Connects a Fragment3 to its layout. Each required view is found by id, checked for type and
 * stored in the fragment's fields. Debounced click listeners route the optimize button to optimize
 * and the progress overlay to progress. unbind clears the fields and detaches both listeners, and
 * it throws if called a second time.
 */
package calvofen.phone.clean.FragmentFol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calvofen.phone.clean.R;

public class Fragment3_ViewBinding implements Unbinder {
    private Fragment3 target;

    /**
     * References to the two views that receive click listeners, kept only so unbind can remove
     * those listeners.
     */
    private View view2131230761;
    private View view2131230820;

    /**
     * Must run on the UI thread, and each lookup throws if a required id is missing or has the
     * wrong type.
     */
    @UiThread
    public Fragment3_ViewBinding(final Fragment3 target, View source) {
        this.target = target;

        View view;
        target.settemprature = Utils.findRequiredViewAsType(source, R.id.settemprature, "field 'settemprature'", TextView.class);
        target.setbatterystatus = Utils.findRequiredViewAsType(source, R.id.setbatterystatus, "field 'setbatterystatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnbatteryoptimize, "field 'btnoptimize' and method 'optimize'");
        target.btnoptimize = Utils.castView(view, R.id.btnbatteryoptimize, "field 'btnoptimize'", ImageView.class);
        view2131230761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.optimize();
            }
        });
        target.laymain = Utils.findRequiredViewAsType(source, R.id.laymain, "field 'laymain'", LinearLayout.class);
        target.icn = Utils.findRequiredViewAsType(source, R.id.icn, "field 'icn'", ImageView.class);
        // Attaching a listener here is what makes the overlay consume taps.
        view = Utils.findRequiredView(source, R.id.layprogress, "field 'layprogrss' and method 'progress'");
        target.layprogrss = Utils.castView(view, R.id.layprogress, "field 'layprogrss'", RelativeLayout.class);
        view2131230820 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.progress();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Fragment3 target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settemprature = null;
        target.setbatterystatus = null;
        target.btnoptimize = null;
        target.laymain = null;
        target.icn = null;
        target.layprogrss = null;

        // Clearing the listeners releases the fragment reference that each one captures.
        view2131230761.setOnClickListener(null);
        view2131230761 = null;
        view2131230820.setOnClickListener(null);
        view2131230820 = null;
    }
}
