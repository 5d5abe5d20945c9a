/*
 * Connects a Fragment2 to its inflated layout. The constructor looks up each required view by id,
 * casts it and stores it in the fragment's package-private fields. It also attaches debounced
 * click listeners: both mode buttons call allmde and the apply button calls applyultra. unbind
 * reverses all of this once, nulling the fragment's fields and detaching the listeners, and a
 * second call throws.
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

public class Fragment2_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a repeated call is detected.
     */
    private Fragment2 target;

    /**
     * References to the three views that receive click listeners, kept only so unbind can detach
     * them.
     */
    private View view2131230763;
    private View view2131230765;
    private View view2131230766;

    /**
     * Must run on the UI thread. Each lookup throws if the id is missing or the view has another
     * type, and the quoted description names the field in the error message.
     */
    @UiThread
    public Fragment2_ViewBinding(final Fragment2 target, View source) {
        this.target = target;

        View view;
        target.setbattery = Utils.findRequiredViewAsType(source, R.id.setbatteryPercent, "field 'setbattery'", TextView.class);
        target.setremainig = Utils.findRequiredViewAsType(source, R.id.setremainning, "field 'setremainig'", TextView.class);
        target.setnormal = Utils.findRequiredViewAsType(source, R.id.setnormal, "field 'setnormal'", TextView.class);
        target.setultra = Utils.findRequiredViewAsType(source, R.id.setultra, "field 'setultra'", TextView.class);
        target.setpercent = Utils.findRequiredViewAsType(source, R.id.setpercent, "field 'setpercent'", TextView.class);
        target.setbatteryImage = Utils.findRequiredViewAsType(source, R.id.setbattery, "field 'setbatteryImage'", ImageView.class);
        target.setbatteryImage1 = Utils.findRequiredViewAsType(source, R.id.setbattery1, "field 'setbatteryImage1'", ImageView.class);
        target.laymain = Utils.findRequiredViewAsType(source, R.id.laymain, "field 'laymain'", LinearLayout.class);
        target.icn = Utils.findRequiredViewAsType(source, R.id.icn, "field 'icn'", ImageView.class);
        // The view is found untyped first and then cast, because the same view is both assigned to
        // a field and given a listener.
        view = Utils.findRequiredView(source, R.id.btnnormal, "field 'btnnormal' and method 'allmde'");
        target.btnnormal = Utils.castView(view, R.id.btnnormal, "field 'btnnormal'", ImageView.class);
        view2131230763 = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap calls allmde only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allmde(p0);
            }
        });
        // Uses the same handler as btnnormal; allmde tells the two buttons apart by view id.
        view = Utils.findRequiredView(source, R.id.btnultra, "field 'btnultra' and method 'allmde'");
        target.btnultra = Utils.castView(view, R.id.btnultra, "field 'btnultra'", ImageView.class);
        view2131230765 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allmde(p0);
            }
        });
        target.laynormal = Utils.findRequiredViewAsType(source, R.id.laynormal, "field 'laynormal'", LinearLayout.class);
        target.layultra = Utils.findRequiredViewAsType(source, R.id.layultra, "field 'layultra'", LinearLayout.class);
        target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
        target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
        target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
        target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
        target.laybattery = Utils.findRequiredViewAsType(source, R.id.laybattery, "field 'laybattery'", RelativeLayout.class);
        target.setincrease = Utils.findRequiredViewAsType(source, R.id.setincreasetime, "field 'setincrease'", TextView.class);
        // The apply button calls applyultra without passing the view.
        view = Utils.findRequiredView(source, R.id.btnultraapply, "field 'btnultrappply' and method 'applyultra'");
        target.btnultrappply = Utils.castView(view, R.id.btnultraapply, "field 'btnultrappply'", ImageView.class);
        view2131230766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.applyultra();
            }
        });
        target.laynormalbtns = Utils.findRequiredViewAsType(source, R.id.laynormalbtns, "field 'laynormalbtns'", LinearLayout.class);
        target.layultrabtns = Utils.findRequiredViewAsType(source, R.id.layultrabtns, "field 'layultrabtns'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Fragment2 target = this.target;
        // A second call fails at once instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the view tree.
        target.setbattery = null;
        target.setremainig = null;
        target.setnormal = null;
        target.setultra = null;
        target.setpercent = null;
        target.setbatteryImage = null;
        target.setbatteryImage1 = null;
        target.laymain = null;
        target.icn = null;
        target.btnnormal = null;
        target.btnultra = null;
        target.laynormal = null;
        target.layultra = null;
        target.t1 = null;
        target.t2 = null;
        target.t3 = null;
        target.t4 = null;
        target.laybattery = null;
        target.setincrease = null;
        target.btnultrappply = null;
        target.laynormalbtns = null;
        target.layultrabtns = null;

        // The listeners are cleared too, because they capture the fragment as target.
        view2131230763.setOnClickListener(null);
        view2131230763 = null;
        view2131230765.setOnClickListener(null);
        view2131230765 = null;
        view2131230766.setOnClickListener(null);
        view2131230766 = null;
    }
}
