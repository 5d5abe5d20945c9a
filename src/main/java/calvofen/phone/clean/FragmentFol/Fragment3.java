/*
 * Shows battery temperature and health read through MyUtils, and offers an optimize button. The
 * button turns off wifi, bluetooth, mobile data and auto sync while a progress overlay is shown
 * for five seconds. onCreateView builds a MyUtils from the activity, binds and sizes the views,
 * fills the two labels once and hides the overlay. The labels are not refreshed while the view
 * stays up.
 */
package calvofen.phone.clean.FragmentFol;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import calvofen.phone.clean.MyUtils;
import calvofen.phone.clean.R;

public class Fragment3 extends Fragment {

    @BindView(R.id.layprogress)
    RelativeLayout layprogrss;
    @BindView(R.id.settemprature)
    TextView settemprature;
    @BindView(R.id.setbatterystatus)
    TextView setbatterystatus;
    @BindView(R.id.btnbatteryoptimize)
    ImageView btnoptimize;
    @BindView(R.id.laymain)
    LinearLayout laymain;
    @BindView(R.id.icn)
    ImageView icn;


    Context cn;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        cn=getActivity();
        // The instance is discarded; it is created only for the effect of its constructor, before
        // the static MyUtils calls below.
        new MyUtils(cn);
        View v = inflater.inflate(R.layout.frag_3,container,false);
        ButterKnife.bind(this,v);
        // resize needs cn and the bound fields, so it must stay after both are set.
        resize();

         float temp= MyUtils.getBatteryTemperature();

        // Formatted with two decimals in the default locale, so 31.5 becomes "31.50" and the
        // decimal separator may be a comma.
        settemprature.setText(String.format("%.2f",temp));
        setbatterystatus.setText(MyUtils.getBatteryHealth());

        // The overlay is hidden at start, and optimize shows it.
        layprogrss.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @OnClick(R.id.btnbatteryoptimize)
    void optimize(){
        // The overlay stays up for 5000 ms, but the settings below change at once rather than
        // after the delay.
        layprogrss.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layprogrss.setVisibility(View.GONE);
            }
        },5000);
        MyUtils.setwifiOnoff(cn,false);
        MyUtils.setBluetooth(false);
        // Wrapped because this call can throw; a failure is printed and the remaining steps still
        // run.
        try {
            MyUtils.setMobileDataEnabled(cn,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyUtils.setAutoSync(false);
    }

/**
 * Clicks on the overlay only write a log entry. Having a click listener makes the overlay
 * clickable, so taps on it do not reach the views behind it.
 */
@OnClick(R.id.layprogress)
    void progress(){
    Log.e("AAA","Progress");
    }

    /**
     * Sizes the main layout, icon and optimize button the same way Fragment2 sizes its views.
     */
    void resize(){
        LinearLayout.LayoutParams mainparam=MyUtils.getParamsL(cn,1080,1147);
        laymain.setLayoutParams(mainparam);
        LinearLayout.LayoutParams iconparam=MyUtils.getParamsSquareL(cn,150);
        icn.setLayoutParams(iconparam);
        LinearLayout.LayoutParams optimizeparam=MyUtils.getParamsL(cn,606,252);
        btnoptimize.setLayoutParams(optimizeparam);
    }
}
