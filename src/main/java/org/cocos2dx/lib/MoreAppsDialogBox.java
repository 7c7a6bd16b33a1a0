/*
 * Fetches a JSON catalogue of other apps, keeps the ones the device lacks, and lists them in a
 * full-screen dialog. It opens a store page instead when nothing is left to show or the fetch
 * fails. showMoreAppDialog sets up the dialog, the static keys and the fallback link, then calls
 * getData. getData's Volley callback parses the feed, fills parallel lists, hands them to
 * MoreAppsAdapter and shows the dialog. The "isopen" flag in the "ismoreopen" preferences is set
 * false by the close button and by the fallback branches, and getData relies on showMoreAppDialog
 * having already set url, PACKAGE_NAME, the keys, rllayout, recyclerView and dialog.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are shared by showMoreAppDialog, getData's callbacks and the adapter, so a second
 * showMoreAppDialog call on the same instance overwrites dialog, pd and the parsed lists.
 */
public class MoreAppsDialogBox {

    /**
     * Built in showMoreAppDialog but shown only by the success branch of the response callback.
     */
    Dialog dialog;

    /**
     * Read into url at each showMoreAppDialog call, so changing this static before that call
     * changes which feed is requested.
     */
    public static String moreJsonLink = "https://apps.example/android_more_apps.json";
    /**
     * Assigned in showMoreAppDialog and opened by every fallback branch; it is null until that
     * method has run.
     */
    public static String moreAppsLink;

    /**
     * Replaced by the ColorCode of the feed record whose AppBundleID equals the host package, and
     * used for both the dialog background and each row's button; being an instance field, a colour
     * from an earlier response persists on the same instance.
     */
    String WhichColor = "#0D47A1"; //init with default blue color


    private RecyclerView recyclerView;
    String PACKAGE_NAME;


    /**
     * These lists are parallel: index i in each describes the same app, because the response
     * callback appends to all of them together for each matched record.
     */
    private List<String> moreapp_isCoppa;
    private List<String> moreapp_name;
    private List<String> moreapp_icon;
    private List<String> moreapp_link;
    private List<String> moreapp_account;
    /**
     * Both hold JSON keys read from string resources: moreAppName names the array of per-package
     * install lists, moreAllApp the array of app records.
     */
    public static String moreAppName;
    public static String moreAllApp;

    private String currentVersion, url;
    private MoreAppsAdapter adapter;
    RelativeLayout rllayout;

    ProgressDialog pd;
    private String TAG = "UPVC";
    private List<String> moreapps_bundle;
    /**
     * Bundle names from the feed that isPackageInstalled reports absent; only records whose
     * AppBundleID appears here become rows.
     */
    private List<String> mixbundles;

    /**
     * Builds views, so it runs on the UI thread; the dialog it creates stays hidden until the feed
     * parses successfully, so a failed fetch shows only the progress dialog before the store page
     * opens.
     */
    public void showMoreAppDialog(final Activity activity) {

        // url is captured here, before getData builds the request from it.
        url = moreJsonLink;

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bdl = new Bundle();
        bdl.putString("more_appsClick", "MoreApps");
        firebaseAnalytics.logEvent("more_appsAnalytics", bdl);

        // The host package name selects which per-package array to read in each feed entry and
        // which record supplies the colour.
        PACKAGE_NAME = activity.getPackageName();
        moreAppName = activity.getResources().getString(R.string.moreAppName);
        moreAllApp = activity.getResources().getString(R.string.moreAllApp);
        moreAppsLink = "https://play.google.com/store/apps/developer?id=Sample+Developer";
        Log.d("PackageName", "showMoreAppDialog: "+PACKAGE_NAME);

        dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Not cancelable, so the back key does not dismiss it; the close button is the way out,
        // and that is where the flag is cleared.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.moreapps_layout);

        rllayout = dialog.findViewById(R.id.rllayout);
        recyclerView = dialog.findViewById(R.id.rcmoreapp);
        // Called after rllayout and recyclerView are looked up, because the response callback
        // writes to both; the same activity is passed as both arguments.
        getData(activity, activity);

        Button btnclose = dialog.findViewById(R.id.btnclose);

        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the flag is false on disk before the dialog goes
                // away.
                SharedPreferences.Editor editor = activity.getSharedPreferences("ismoreopen", Context.MODE_PRIVATE).edit();
                editor.putBoolean("isopen", false);
                editor.commit();

                dialog.dismiss();

            }
        });


    }

    public void addFireBase(Activity activity) {

    }

    /**
     * Shared with isPackageInstalled, which overwrites it on each call; onResponse uses a local of
     * the same name.
     */
    boolean found;

    /**
     * Asks PackageManager for the package's info; the call throws NameNotFoundException for a
     * package not on the device, which turns the default true into false, so such a bundle_name
     * ends up in mixbundles.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        found = true;
        try {
            packageManager.getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    /**
     * Shows a progress dialog, then sends a POST to url on a new request queue; Volley delivers
     * both callbacks on the main thread, so they can touch views directly, and each branch below
     * dismisses pd.
     */
    private void getData(final Activity activity, final Context context) {
        pd = new ProgressDialog(context);
        pd.setMessage("Loading MoreApps..");
        pd.show();

        StringRequest json_stringreq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // New lists are made on every response, so rows from an earlier
                            // response never carry over.
                            moreapp_isCoppa = new ArrayList<>();
                            moreapp_name = new ArrayList<>();
                            moreapp_icon = new ArrayList<>();
                            moreapps_bundle = new ArrayList<>();
                            moreapp_link = new ArrayList<>();
                            mixbundles = new ArrayList<>();
                            moreapp_account = new ArrayList<>();
                            JSONObject object = new JSONObject(response);

                            // A missing key makes getJSONArray throw JSONException, which lands in
                            // the catch that falls back to the store page.
                            JSONArray jsonApp = object.getJSONArray(moreAppName);
                            // Parsing json
                            if (jsonApp.length() > 0) {
                                for (int i = 0; i < jsonApp.length(); i++) {

                                    JSONObject obj = jsonApp.getJSONObject(i);
                                    // Each entry must hold an array under the host package name;
                                    // an entry without it throws JSONException.
                                    JSONArray bundle = obj.getJSONArray(PACKAGE_NAME);
                                    System.out.println("ViewPoints" + bundle);

                                    // An empty array for any entry clears the flag, opens the
                                    // store page and ends here, so nothing else is shown.
                                    if (bundle.length() > 0) {
                                        // collect the listed apps that are not installed yet
                                        for (int j = 0; j < bundle.length(); j++) {
                                            JSONObject app = bundle.getJSONObject(j);

                                            PackageManager pm = context.getPackageManager();

                                            // Install lists from several entries all feed
                                            // mixbundles, so a bundle named under two entries is
                                            // added twice; that still yields one row, because the
                                            // matching below only checks whether the count is
                                            // above zero.
                                            boolean found = isPackageInstalled(app.getString("bundle_name"), pm);
                                            if (found) {
                                                Log.d("Data", "Installed onResponse: "+app.getString("bundle_name") );
                                            } else {
                                                mixbundles.add(app.getString("bundle_name"));
                                                Log.d("Data", "Not Installed onResponse: "+app.getString("bundle_name") );
                                            }
                                        }
                                    } else {
                                        try {

                                            pd.dismiss();
                                            context.getSharedPreferences("ismoreopen", Context.MODE_PRIVATE).edit().putBoolean("isopen", false).commit();
                                            Log.d("Failed1", "onResponse: ");
                                            Intent intent = new Intent(
                                                    Intent.ACTION_VIEW, Uri.parse(moreAppsLink)

                                            );
                                            context.startActivity(intent);

                                        } catch (Exception exception) {
                                        }
                                        return;

                                    }
                                }
                                Log.d("MixBundleSize", "onResponse: "+mixbundles.size());
                                // An empty mixbundles means every listed app is installed, so the
                                // store page opens instead of an empty dialog.
                                if (mixbundles.size() > 0) {

                                    // All records are scanned; for each one the colour match and
                                    // the row match are checked independently.
                                    JSONArray moreapps = object.getJSONArray(moreAllApp);

                                    for (int l = 0; l < moreapps.length(); l++) {

                                        int numb = 0;

                                        JSONObject myobj = moreapps.getJSONObject(l);


                                        // Comparison ignores case; if several records match the
                                        // host package, the last one's ColorCode wins.
                                        if (myobj.getString("AppBundleID").equalsIgnoreCase(PACKAGE_NAME)) {
                                            WhichColor = myobj.getString("ColorCode");
                                        }


                                        // numb counts how many uninstalled bundle names equal this
                                        // record's AppBundleID, ignoring case; for example
                                        // mixbundles ["com.a", "com.b"] and AppBundleID "COM.B"
                                        // give numb 1.
                                        for (int k = 0; k < mixbundles.size(); k++) {
                                            if (myobj.getString("AppBundleID").equalsIgnoreCase(mixbundles.get(k))) {
                                                numb++;
                                            }
                                        }
                                        // The six getString calls run together so the parallel
                                        // lists stay the same length; a record missing any of
                                        // these keys throws and sends the whole response to the
                                        // catch block, so no adapter is built.
                                        if (numb > 0) {
                                            moreapp_name.add(myobj.getString("AppName"));
                                            moreapp_icon.add(myobj.getString("Icon"));
                                            moreapp_link.add(myobj.getString("Link"));
                                            moreapps_bundle.add(myobj.getString("AppBundleID"));
                                            moreapp_isCoppa.add(myobj.getString("IsCoppa"));
                                            moreapp_account.add(myobj.getString("Account"));
                                        }
                                    }

                                    // WhichColor starts as "#0D47A1" and is only replaced by a
                                    // feed value, so it stays non-null unless the feed gives null;
                                    // a malformed colour string makes parseColor throw
                                    // IllegalArgumentException, which ends in the catch below.
                                    if (WhichColor != null) {
                                        int color = Color.parseColor(WhichColor);
                                        rllayout.setBackgroundColor(color);
                                    }


                                    // The adapter keeps these lists by reference and reads them
                                    // with one shared position.
                                    adapter = new MoreAppsAdapter(activity, context, moreapp_name, moreapps_bundle, moreapp_icon, moreapp_link, moreapp_isCoppa);

                                    GridLayoutManager layoutManager = null;
                                    // Landscape gives a two-column grid and portrait a single
                                    // column; orientation is read once, when the response arrives.
                                    if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        layoutManager = new GridLayoutManager(context, 2);
                                    } else {
                                        layoutManager = new GridLayoutManager(context, 1);
                                    }
                                    recyclerView.setLayoutManager(layoutManager);
                                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                                    recyclerView.setAdapter(adapter);
                                    // The progress dialog is dismissed and the main dialog shown
                                    // only after the adapter is attached, so the list is filled
                                    // when it appears.
                                    pd.dismiss();
                                    dialog.show();

                                } else {

                                    try {
                                        pd.dismiss();
                                        // The flag is cleared only if it was true, which leaves
                                        // the same stored value as writing false unconditionally.
                                        SharedPreferences ismopen = context.getSharedPreferences("ismoreopen", Context.MODE_PRIVATE);
                                        if (ismopen.getBoolean("isopen", false)) {
                                            SharedPreferences.Editor editor = ismopen.edit();
                                            editor.putBoolean("isopen", false);
                                            editor.commit();
                                        }
                                        Log.d("Failed2", "onResponse: ");
                                        Intent intent = new Intent(
                                                Intent.ACTION_VIEW, Uri.parse(moreAppsLink)
                                        );

                                        context.startActivity(intent);

                                    } catch (Exception exception) {
                                    }

                                }

                            } else {

                                // Reached when the array under moreAppName is empty; it falls back
                                // the same way as the branch above.
                                try {
                                    pd.dismiss();
                                    SharedPreferences ismopen = context.getSharedPreferences("ismoreopen", Context.MODE_PRIVATE);
                                    if (ismopen.getBoolean("isopen", false)) {
                                        SharedPreferences.Editor editor = ismopen.edit();
                                        editor.putBoolean("isopen", false);
                                        editor.commit();
                                    }
                                    Log.d("Failed3", "onResponse: ");
                                    Intent intent = new Intent(
                                            Intent.ACTION_VIEW, Uri.parse(moreAppsLink)
                                    );

                                    context.startActivity(intent);

                                } catch (Exception exception) {
                                }

                            }
                        } catch (JSONException | IllegalArgumentException exception) {

                            // Parse failures and malformed colours end like the other failure
                            // paths: the flag is cleared and the store page opens.
                            pd.dismiss();
                            // These calls sit outside any inner try, so only the store launch
                            // below has its own exception handler.
                            SharedPreferences ismopen = context.getSharedPreferences("ismoreopen", Context.MODE_PRIVATE);
                            if (ismopen.getBoolean("isopen", false)) {
                                SharedPreferences.Editor editor = ismopen.edit();
                                editor.putBoolean("isopen", false);
                                editor.commit();
                            }

                            try {
                                Log.d("Failed4", "onResponse: ");
                                Intent intent = new Intent(
                                        Intent.ACTION_VIEW, Uri.parse(moreAppsLink)
                                );

                                context.startActivity(intent);
                            } catch (Exception exception1) {
                            }

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors, timeouts and HTTP error statuses arrive here; the fallback
                // matches the parse-failure path.
                pd.dismiss();
                SharedPreferences ismopen = context.getSharedPreferences("ismoreopen", Context.MODE_PRIVATE);
                if (ismopen.getBoolean("isopen", false)) {
                    SharedPreferences.Editor editor = ismopen.edit();
                    editor.putBoolean("isopen", false);
                    editor.commit();
                }
                try {
                    Log.d("Failed5", "onResponse: ");
                    Intent intent = new Intent(
                            Intent.ACTION_VIEW, Uri.parse(moreAppsLink)
                    );

                    context.startActivity(intent);
                } catch (Exception exception) {
                }

            }
        });

        // A new queue is created on each call, and the request starts as soon as it is added.
        RequestQueue reqque = Volley.newRequestQueue(context);
        reqque.add(json_stringreq);
    }


    /**
     * Binds the parallel lists to grid cells, one cell per name; every list is read at the same
     * position, so they must be of equal length.
     */
    public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.MyViewHolder> {
        private Context mContext;
        private List<String> moreapp_name;
        private List<String> moreapps_bundle;
        private List<String> moreapp_icon;
        private List<String> moreapp_link;
        private List<String> moreapp_isCoppa;
        Activity activity;

        /**
         * Caches the views of one cell so binding does not repeat the lookups.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView moreapp_title;
            public ImageView moreapp_icon;
            public Button moreapp_btn;
            public CardView moreapp_card;
            public RelativeLayout moreapp_layout;

            public MyViewHolder(View view) {
                super(view);
                moreapp_title = view.findViewById(R.id.tvappname);
                moreapp_icon = view.findViewById(R.id.imgappicon);
                moreapp_btn = view.findViewById(R.id.btndownload);
                moreapp_card = view.findViewById(R.id.cdmoreapp);
                moreapp_layout = view.findViewById(R.id.rlmoreapp);
            }
        }

        public MoreAppsAdapter(Activity activity, Context mContext, List<String> moreapp_name, List<String> moreapps_bundle, List<String> moreapp_icon, List<String> moreapp_link, List<String> moreapp_isCoppa) {
            this.mContext = mContext;
            this.moreapp_name = moreapp_name;
            this.moreapps_bundle = moreapps_bundle;
            this.moreapp_icon = moreapp_icon;
            this.moreapp_link = moreapp_link;
            this.activity = activity;
            this.moreapp_isCoppa = moreapp_isCoppa;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.moreapp_custlayout, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // Names longer than 50 characters are cut to their first 50; a 60-character name shows
            // characters 0 to 49.
            String appname = moreapp_name.get(position);
            if (appname.length() > 50) {
                holder.moreapp_title.setText(moreapp_name.get(position).substring(0, 50));
            } else {
                holder.moreapp_title.setText(moreapp_name.get(position));
            }


            holder.moreapp_icon.layout(0, 0, 0, 0);
            // Glide loads the icon from the feed's Icon value and scales it to 150 by 150 pixels
            // in landscape or 120 by 120 in portrait.
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Glide.with(mContext)
                        .load(moreapp_icon.get(position))
                        .override(150, 150)
                        .into(holder.moreapp_icon);
            } else {
                Glide.with(mContext)
                        .load(moreapp_icon.get(position))
                        .override(120, 120)
                        .into(holder.moreapp_icon);
            }


            // Reads the outer instance's WhichColor, so each button matches the dialog background
            // set from the same response.
            if (WhichColor != null) {
                int color = Color.parseColor(WhichColor);
                holder.moreapp_btn.setBackgroundColor(color);
            }


            // The listener captures the bound position; the analytics event is logged only if
            // startActivity did not throw, since both sit in one try.
            holder.moreapp_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        Log.d("MoreApps", "onClick: "+moreapp_link.get(position));
                        Intent intent = new Intent(
                                Intent.ACTION_VIEW, Uri.parse(moreapp_link.get(position)));
                        mContext.startActivity(intent);
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                        Bundle bdl = new Bundle();
                        bdl.putString("MoreApps_Method", "Redirect To Store");
                        firebaseAnalytics.logEvent("MoreApps", bdl);

                    } catch (Exception exception) {
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The name list sets the count, so the other lists must be at least this long.
            return moreapp_name.size();
        }
    }
}
