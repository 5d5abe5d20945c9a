/*
 * Shows battery charge as two overlaid animated wave images, estimates remaining time, and lets
 * the user switch between a normal and an ultra saving mode. onCreateView binds and sizes the
 * views, logs installed apps that are neither stopped nor system apps, and registers a
 * battery-change receiver that updates the text and both waves on each broadcast. The receiver
 * stores the level in MyConstant.curLevel, which the ultra branch of allmde later reads. allmde
 * writes the "mode" preference, which the receiver reads to choose which estimate to show. The
 * receiver is held in a static field and is unregistered in onDestroyView.
 */
package calvofen.phone.clean.FragmentFol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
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

import calvofen.phone.clean.MyConstant;
import calvofen.phone.clean.MyUtils;
import calvofen.phone.clean.MyWaveDrawable;
import calvofen.phone.clean.R;

import java.util.List;

public class Fragment2 extends Fragment {


/**
 * Copy of the "mode" preference, refreshed on each battery broadcast. A value of 0 selects the
 * normal estimate and any other value selects the max estimate; allmde writes either 0 or 1.
 */
int mode=0;
    @BindView(R.id.setbattery)
    ImageView setbatteryImage;
    @BindView(R.id.setbatteryPercent)
    TextView setbattery;
    @BindView(R.id.setremainning)
    TextView setremainig;
    @BindView(R.id.setnormal)
    TextView setnormal;
    @BindView(R.id.setultra)
    TextView setultra;
    @BindView(R.id.setincreasetime)
    TextView setincrease;
    @BindView(R.id.setpercent)
    TextView setpercent;
    @BindView(R.id.setbattery1)
    ImageView setbatteryImage1;
    @BindView(R.id.laymain)
    LinearLayout laymain;
    @BindView(R.id.icn)
    ImageView icn;
    @BindView(R.id.btnnormal)
    ImageView btnnormal;
    @BindView(R.id.btnultra)
    ImageView btnultra;
    @BindView(R.id.laynormal)
    LinearLayout laynormal;
    @BindView(R.id.layultra)
    LinearLayout layultra;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.laybattery)
    RelativeLayout laybattery;
    @BindView(R.id.btnultraapply)
    ImageView btnultrappply;
    @BindView(R.id.laynormalbtns)
    LinearLayout laynormalbtns;
    @BindView(R.id.layultrabtns)
    LinearLayout layultrabtns;

    MyWaveDrawable waveDrawable,waveDrawable1;
    /**
     * Last level received from the battery broadcast; it is 0 until the first broadcast arrives.
     */
    private int batterLevel = 0;
    /**
     * Wave settings for the two drawables. The second differs only in speed (9 against 7), so the
     * two waves drift apart while the semi-transparent copy lies over the first.
     */
    private int amplitude = 30;
    private int amplitude1 = 30;
    private int waveLength = 400;
    private int waveLength1 = 400;
    private int waveSpeed = 7;
    private int waveSpeed1 = 9;
    /**
     * Activity captured in onCreateView. resize, the drawables and the delayed runnables in allmde
     * all use it, so it must be set before resize runs.
     */
    Context cn;
    /**
     * Static, so every instance writes the same field. Each view registers its own receiver, and
     * onDestroyView unregisters it before a new view replaces it.
     */
    public static BroadcastReceiver mBatInfoReceiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_2, container, false);
        // Binding must come before resize and before any field access, because every @BindView
        // field is null until then.
        ButterKnife.bind(this, v);
        cn = getActivity();
        resize();

        // A level is set only when a battery broadcast arrives, so until then the wave shows the
        // drawable's initial level.
        waveDrawable = new MyWaveDrawable(cn, R.drawable.battary_lower);
        setbatteryImage.setImageDrawable(waveDrawable);

        waveDrawable1 = new MyWaveDrawable(cn, R.drawable.battary_lower);
        // Partial alpha lets the other wave show through this one, since both images are stacked
        // in the same box.
        waveDrawable1.setAlpha(155);
        setbatteryImage1.setImageDrawable(waveDrawable1);


        PackageManager packageManager = cn.getPackageManager();
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        // The prefix is prepended to each logged package name, not written once in front of a
        // combined list.
        String appList = "\nActive Apps\n";

        // log every installed app that is neither stopped nor a system app
        for (ApplicationInfo app : installedApplications) {
            if (!isSTOPPED(app)) {
                if (!isSYSTEM(app)) {
                    Log.e("AAA", "");
                    Log.e("AAA", appList + app.packageName + "\n");
                }
            }
        }

        mBatInfoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The level defaults to 0 when the extra is missing, and the value is treated as a
                // percent throughout.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                setbattery.setText(String.valueOf(level));
                setpercent.setText(String.valueOf(level) + " %");
                batterLevel = level;
                Log.e("AAA", "Battery Level : " + level);

                        // Drawable levels run from 0 to 10000, so multiplying the percent by 100
                        // maps, for example, level 57 to 5700. The wave settings are reapplied and
                        // start is called on every broadcast.
                        waveDrawable.setLevel(batterLevel * 100);
                        waveDrawable.setWaveAmplitude(amplitude);
                        waveDrawable.setWaveLength(waveLength);
                        waveDrawable.setWaveSpeed(waveSpeed);
                        waveDrawable.start();

                        waveDrawable1.setLevel(batterLevel * 100);
                        waveDrawable1.setWaveAmplitude(amplitude1);
                        waveDrawable1.setWaveLength(waveLength1);
                        waveDrawable1.setWaveSpeed(waveSpeed1);
                        waveDrawable1.start();
                // for remianing and saved time
                MyConstant.curLevel=level;
                // Scales a full-charge figure by the percent: at level 40 this is maxbat*40/100.
                long currentBatteryLeft= MyConstant.maxbat*level/100;
                String  formattedTime = MyUtils.getmilliSecondsToTimer(currentBatteryLeft);
                // This text is replaced later in the same call by the mode-based estimate.
                setremainig.setText("About "+ formattedTime + " Left");
                // The ultra label shows the maxbat estimate and the normal label shows the norbat
                // estimate.
                setultra.setText(formattedTime);

                currentBatteryLeft= MyConstant.norbat*level/100;
                formattedTime = MyUtils.getmilliSecondsToTimer(currentBatteryLeft);
                setnormal.setText(formattedTime);

                currentBatteryLeft= MyConstant.extrebat*level/100;
                formattedTime = MyUtils.getmilliSecondsToTimer(currentBatteryLeft);

                //By modes remaining time
                mode = MyUtils.pref.getInt("mode",0);
                // Mode 0 uses norbat and any other mode uses maxbat; for example, mode 1 at level
                // 80 gives maxbat*80/100.
                currentBatteryLeft= (mode==0? MyConstant.norbat:MyConstant.maxbat)*level/100;
                formattedTime = MyUtils.getmilliSecondsToTimer(currentBatteryLeft);
                setremainig.setText("About "+ formattedTime + " Left");


            }
        };
        // Any exception from registration is swallowed, and the labels and waves then stay unset.
        try{
        getActivity().registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }catch (Exception e){}
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Balances the registration made in onCreateView, for the receiver currently held in the
        // static field.
        getActivity().unregisterReceiver(mBatInfoReceiver);
    }

    /**
     * True when the system marks the app as stopped, meaning it has not been launched since
     * install or was force-stopped.
     */
    private static boolean isSTOPPED(ApplicationInfo pInfo) {
        return ((pInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0);
    }

    private static boolean isSYSTEM(ApplicationInfo pInfo) {
        return ((pInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }


    /**
     * The binding class routes both buttons here, and they are told apart by view id.
     */
    @OnClick({R.id.btnnormal, R.id.btnultra})
    void allmde(View v) {
        switch (v.getId()) {
            case R.id.btnnormal: {
                // commit writes synchronously, so the mode is stored before the registration below
                // triggers a broadcast.
                MyUtils.editor.putInt("mode",0);
                MyUtils.editor.commit();
                // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current state at
                // once and the remaining-time text is recomputed with mode 0 straight away.
                getActivity().registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                laynormal.setVisibility(View.VISIBLE);
                btnnormal.setImageResource(R.drawable.normal_h);
                // Turns t1 to t4 green one after another, at 750, 1000, 1500 and 3000 ms after the
                // tap, on the main thread's Handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        t1.setTextColor(cn.getResources().getColor(R.color.green));
                    }
                }, 750);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        t2.setTextColor(cn.getResources().getColor(R.color.green));
                    }
                }, 1000);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        t3.setTextColor(cn.getResources().getColor(R.color.green));
                    }
                }, 1500);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        t4.setTextColor(cn.getResources().getColor(R.color.green));

                        // At the last step, brightness is set to 50, the panel is hidden, and the
                        // button image and all four labels are reset so the sequence can run
                        // again.
                        MyUtils.setBrigtness(cn, 50);
                        laynormal.setVisibility(View.GONE);
                        btnnormal.setImageResource(R.drawable.normal);
                        t1.setTextColor(cn.getResources().getColor(R.color.lightblack));
                        t2.setTextColor(cn.getResources().getColor(R.color.lightblack));
                        t3.setTextColor(cn.getResources().getColor(R.color.lightblack));
                        t4.setTextColor(cn.getResources().getColor(R.color.lightblack));

                    }
                }, 3000);
                break;
            }
            case R.id.btnultra: {
                // Unlike the normal branch, this branch does not register the receiver again, so
                // the mode-based text changes only on the next battery broadcast.
                MyUtils.editor.putInt("mode",1);
                MyUtils.editor.commit();
                layultra.setVisibility(View.VISIBLE);
                // ultra power remainig time;
                long ultra=MyConstant.curLevel*MyConstant.maxbat/100;
                long norma=MyConstant.curLevel*MyConstant.norbat/100;
                String incease= MyUtils.getmilliSecondsToTimer(ultra-norma);
                setincrease.setText(incease);
                // Switches to the ultra button row, which holds the apply button; applyultra
                // switches back.
                laynormalbtns.setVisibility(View.GONE);
                layultrabtns.setVisibility(View.VISIBLE);
                break;
            }
        }
    }


    @OnClick(R.id.btnultraapply)
    void applyultra(){
        // Applies the ultra settings immediately through MyUtils, then hides the ultra panel and
        // restores the normal button row. The stored mode is left unchanged because allmde has
        // already set it.
        MyUtils.setBrigtness(cn, 20);
        MyUtils.setBluetooth(false);
        MyUtils.setAutoRotation(cn,false);
        MyUtils.setwifiOnoff(cn,false);
        MyUtils.setAutoSync(false);
        layultra.setVisibility(View.GONE);
        layultrabtns.setVisibility(View.GONE);
        laynormalbtns.setVisibility(View.VISIBLE);

    }


    /**
     * true hides the ultra panel and its button row, and false shows both; the normal button row
     * is not touched.
     */
    void setbtns1(Boolean appied){
        if (appied){
            layultra.setVisibility(View.GONE);
            layultrabtns.setVisibility(View.GONE);

        }else {
            layultra.setVisibility(View.VISIBLE);
            layultrabtns.setVisibility(View.VISIBLE);

        }
    }
    void resize(){
        // Sizes each view through MyUtils from fixed argument pairs. It reads cn and the bound
        // fields, so it must run only after both are set.
        LinearLayout.LayoutParams mainparam=MyUtils.getParamsL(cn,1080,1147);
        laymain.setLayoutParams(mainparam);
        LinearLayout.LayoutParams iconparam=MyUtils.getParamsSquareL(cn,150);
        icn.setLayoutParams(iconparam);
        LinearLayout.LayoutParams btnparamr=MyUtils.getParamsL(cn,506,242);
        btnnormal.setLayoutParams(btnparamr);
        btnultra.setLayoutParams(btnparamr);
        LinearLayout.LayoutParams btnparama=MyUtils.getParamsL(cn,420,708);
        laybattery.setLayoutParams(btnparama);
        LinearLayout.LayoutParams ultrapply=MyUtils.getParamsL(cn,606,252);
        btnultrappply.setLayoutParams(ultrapply);

        // Both wave images share one RelativeLayout params object built from the same pair as
        // laybattery, so the overlaid images fill the same box.
        RelativeLayout.LayoutParams btnparam=MyUtils.getParamsR(cn,420,708);
        setbatteryImage.setLayoutParams(btnparam);
        setbatteryImage1.setLayoutParams(btnparam);
    }

}
