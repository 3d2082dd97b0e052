/*
 * Runs the main battery saver screen: a battery fill bar, a pager of pages with a circle
 * indicator, the name of the chosen power mode with an on/off button, and a panel under them. That
 * panel is either a charging-stage view or toggle buttons for Wi-Fi, Bluetooth, GPS, airplane mode
 * and brightness. onCreate sets up ads, preferences, views and the battery lookup tables. onResume
 * rebuilds the click listeners and registers five receivers, which onPause unregisters. The
 * battery receiver copies each broadcast into the shared ConstantData.btInfo_Data snapshot, and
 * every receiver then redraws the fill bar and picks the panel by charging status. State is shared
 * through SharedPreferences keys ("mode", "modeflag", "startflag", "ad_counter", "adMode_data"),
 * static ConstantData fields, and the count field, which makes some button taps alternate between
 * showing the interstitial ad and reloading it.
 */
package com.mirevik.ultimatepower;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LruCache;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mirevik.ultimatepower.data.Advance_Mode_data;
import com.mirevik.ultimatepower.data.ConstantData;
import com.mirevik.ultimatepower.data.MakedataModel;
import com.mirevik.ultimatepower.data.Manufacture;
import com.mirevik.ultimatepower.viewpagerdemo.CirclePageIndicator;
import com.mirevik.ultimatepower.viewpagerdemo.MyFragmentPagerAdapter;
import com.mirevik.ultimatepower.viewpagerdemo.PageIndicator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.gson.Gson;
import com.oneaudience.sdk.OneAudience;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Lint's NewApi check is off for the whole class, so calls made only on newer platforms depend on
 * the Build.VERSION checks written around them, as in onBackPressed and the airplane-mode buttons.
 */
@SuppressLint("NewApi")
public class UltimateMain_BatterySaver_Activity extends FragmentActivity {

	private static final String LOG_TAG = "InterstitialSample";
	
	private Window window;
	/**
	 * Current step of the brightness button's cycle, 0 to 4. layout_for_options seeds it from the
	 * system brightness, and each tap adds one before the new step is mapped to a brightness
	 * fraction.
	 */
	private int brighnessvalue = 0;
	private WindowManager.LayoutParams lp;
	private BluetoothAdapter mBluetoothAdapter;
	private WifiManager wifiManager;
	private LocationManager service;
	private boolean gps_enabled;
	private boolean flightmode_enable;
	private int flightmode;

	private ImageButton imgbtnmodeon;
	private ImageButton imgbtnmodesetting;
	private ImageButton imgbtnaboutus;
	private TextView txtbuypro;
	private ImageButton imgbtnbluetooth;
	private ImageButton imgbtngps;
	private ImageButton imgbtnFlightmode;
	private ImageButton imgbtnbrightness;
	private ImageButton imgbtnwifi;

	private NotificationManager mManager;
	private Timer timer;
	private TimerTask timerTask;
	private int health;
	private int icon_small;
	private int plugged;
	private boolean present;
	private String technology;
	private int temperature;
	private int voltage;
	private int level;
	private int status;
	private int scale;
	private String responString;
	/**
	 * In-memory copy of the "modeflag" preference that the on/off button tests and flips. onCreate
	 * seeds it, and it then changes only on taps; onResume does not re-read it.
	 */
	private boolean flagmodeon;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Selected mode read from the "mode" preference, default 1: 1 is super power saving, 2 is
	 * sleep and 3 is the customised mode. Any other value leaves the mode text as the layout has
	 * it and applies no mode.
	 */
	private int modeprefdata;
	private ViewPager pager;
	private PageIndicator mIndicator;
	public NotificationManager notificationMgr;


	/**
	 * Notification id that removeServiceNotification cancels; it must match the id used when the
	 * notification was posted.
	 */
	private int APP_ID = 143;
	private TextView txtfast;
	private TextView txtcontinue;
	private TextView txttrickle;
	private ImageView imgfast;
	private ImageView imgfast_arrow;
	private ImageView imgcontinue;
	private ImageView imgcontinue_arrow;
	private ImageView imgtrickle;
	private TextView txtwifi;
	private TextView txtbluetoothoption;
	private TextView txtbrightnessoption;
	private TextView txtgpsoption;
	private int curBrightnessValue;
	private TextView txtFlightmodeoption;
	LinearLayout llbetteryimage;
	private int currentPercent = 0;
	LinearLayout ll_optionview;

	AlertDialog.Builder builder;
	private FrameLayout llfillrect;
	/**
	 * Full width of the battery fill rectangle, captured once in onCreate before any scaling.
	 * baterrylevel always scales from this saved value, so repeated calls do not shrink the bar
	 * further each time.
	 */
	private int paramswidhtvaleu;
	private TextView txtmode;
	private boolean modebooleanflag;
	/**
	 * Standby index and brightness loaded from the saved customised-mode JSON and passed to
	 * ConstantData.customize_mode; the initial values are kept only until a saved record is
	 * parsed.
	 */
	private int standbyindex=0;
	private int brighness=63;
	
	private CirclePageIndicator indicator;
	private float density;
	private Intent intentBatteryUsage;
	
	/**
	 * Bitmap cache whose budget and entry size are both counted in bytes, see sizeOf below.
	 */
	private LruCache<String, Bitmap> bitmapCache;
	public static ConnectivityManager connMgr;
	private int cacheSize;
	private int memClass;
	/**
	 * Screen size bucket from isTablet: 1 small, 2 normal, 3 large, 4 extra large.
	 */
	private int devicesize_flag;
	private Advance_Mode_data get_text_data;
	private String stradMode_data;
	private int height;
	private int width;
	
	 InterstitialAd interstitial;
	 AdRequest adRequest;
	  private BroadcastReceiver batteryInfoReceiver;
	  private BatteryWIFIReceiver wifireceiver;
	 private BatteryBluetoothReceiver bluetoothreceiver;
	private BatteryFlightModeReceiver flightmodereceiver;
	private BatteryGPSModeReceiver gpsmodereceiver;
	 /**
	  * Tap counter for the ad-gated buttons. It starts even, so the first such tap shows the
	  * interstitial; each tap adds one, so taps then alternate between show and reload.
	  */
	 int count=2;
	 /**
	  * Number of times onCreate has run, persisted under "ad_counter".
	  */
	 private int ad_counter=1;
	private String struserid;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
	  
    super.onCreate(savedInstanceState);
    
    // The layout must be set before any findViewById call below, or every lookup returns null.
    setContentView( R.layout.battery_activity_main);
    
    OneAudience.init(this, "ONEAUDIENCE_APP_KEY");
    
    // One request shared by every later interstitial load; the emulator and the listed test device
    // are served test ads.
    adRequest = new AdRequest.Builder()
    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)       
	.addTestDevice("5E2B6B5EEAA40830E132E6D87C9FE84C")    
	   .build();
    
	// The native ad view loads with its own request, separate from the interstitial's.
	NativeExpressAdView nativeAdViewScan = (NativeExpressAdView) findViewById(R.id.nativeAdViewScan);    
	        AdRequest request= new AdRequest.Builder().addTestDevice("5E2B6B5EEAA40830E132E6D87C9FE84C").build();
	        nativeAdViewScan.loadAd(request);
    
   
    
        // The interstitial is created and its first load started here, so an ad may be ready by
        // the first even-count tap.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.fullscreen_ad_unit_id));
        
    
        interstitial.loadAd(adRequest);
    
    
    final ActivityManager am = (ActivityManager) getSystemService( ACTIVITY_SERVICE );
    // Memory class is the per-app heap limit in megabytes; a tenth of it in bytes is the cache
    // budget. For example, 64 gives 64 * 1048576 / 10 = 6710886 bytes.
    memClass = am.getMemoryClass();
    cacheSize = (1024 * 1024 * memClass ) / 10;
    bitmapCache = new LruCache<String, Bitmap>( cacheSize )
    {
        @Override
        protected int sizeOf( String key, Bitmap value )
        {
            // Height times bytes per row gives the bitmap's size in bytes, the same unit as
            // cacheSize, so the LRU evicts by memory used rather than by entry count.
            return value.getHeight() * value.getRowBytes();
        }
    };
    
    
    
    Display display = getWindowManager().getDefaultDisplay();
   	// Raw pixel width and height of the default display; later code compares the stored width
   	// against 480 and 420 to pick compact layouts and smaller icons.
   	width = display.getWidth();// deprecated 
   	height = display.getHeight();// deprecated 

   	ConstantData.screenwidth = width;// this is the screen width
   	ConstantData.screenheight = height;// this is the screen height
    
    Log.e("MainActivity width",width+"");
    Log.e("MainActivity height",height+"");
    
   
    // The measured bucket is published in ConstantData, where every later size check in this class
    // reads it.
    devicesize_flag = isTablet(this);
    ConstantData.devicesize_flag = devicesize_flag;
    
    preferences = ( PreferenceManager.getDefaultSharedPreferences( UltimateMain_BatterySaver_Activity.this ) );
    editor = preferences.edit();
	// Reads the launch counter, adds one and commits it back. For example, a stored 4 becomes 5,
	// and the re-read below returns 5.
	ad_counter=preferences.getInt("ad_counter", 0);
	// The field is replaced by the stored "devicesize_flag" value (0 when absent), while
	// ConstantData.devicesize_flag keeps the bucket measured just above.
	devicesize_flag=preferences.getInt("devicesize_flag", 0);
	ad_counter=ad_counter+1;
	editor.putInt("ad_counter", ad_counter);
	editor.commit();
	ad_counter=preferences.getInt("ad_counter", 0);
	
	
    service = ( LocationManager ) getSystemService( Context.LOCATION_SERVICE );
    
        connMgr = (ConnectivityManager) 
                getSystemService(Context.CONNECTIVITY_SERVICE);
           NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isAvailable())
            {
                networkInfo.isConnected();
            }
        
  
           
            txtmode = (TextView) findViewById(R.id.txtmode);
            txtbuypro = (TextView) findViewById(R.id.txtbuypro);
            
        
             // Only the extra-large bucket (4) passes this test and gets the bigger text size.
             if(ConstantData.devicesize_flag>3)
            {
               txtmode.setTextSize(getResources().getDimension(R.dimen.textextralargesize));
               txtbuypro.setTextSize(getResources().getDimension(R.dimen.textextralargesize));
            }
              
            
            
            
    llfillrect =(FrameLayout) findViewById(R.id.llfillrect);
    
	llbetteryimage = (LinearLayout) findViewById(R.id.llbetteryimage); //
	ViewGroup.LayoutParams params =llfillrect.getLayoutParams();

	// Saved once so baterrylevel always has the unscaled width.
	paramswidhtvaleu=params.width;
	
	
	    txtbuypro.setOnClickListener(new OnClickListener()
	{
	
	public void onClick(View v) 
	{
		// The link opens only when an active network exists and reports itself both available and
		// connected; otherwise a toast is shown and nothing starts.
		if (connMgr.getActiveNetworkInfo() != null
				&& connMgr.getActiveNetworkInfo().isAvailable()
				&& connMgr.getActiveNetworkInfo().isConnected()
			) {
			
			 String url = getResources().getString(R.string.Buy_Pro_link);

			 Intent authIntent;
			authIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));
				startActivity(authIntent);
			
				} else {
					
		
			Toast.makeText(UltimateMain_BatterySaver_Activity.this, getResources().getString(R.string.No_Internet_Connection), Toast.LENGTH_LONG).show();
			
		}
		
	}
	});
    
    
    // The intent is read when the tap happens, not now. onResume builds it before the user can tap
    // and also replaces this listener with one that catches a missing handler.
    llbetteryimage.setOnClickListener(new OnClickListener()
	{
	@Override
	public void onClick(View v) 
	{
		
	startActivity(intentBatteryUsage);
	

	}
	});
    
	pager = (ViewPager)findViewById(R.id.pager);
    indicator = (CirclePageIndicator)findViewById(R.id.indicator);

   
    // Pixels per density-independent pixel. A radius of 10 and a stroke of 2 become 20px and 4px
    // on a density-2.0 screen.
    density = getResources().getDisplayMetrics().density;
   
    notificationMgr = (NotificationManager)getSystemService(
        		  Context.NOTIFICATION_SERVICE);
    
    
    
     FragmentManager fm = getSupportFragmentManager();
    
    // The pager adapter is built here, again on each resume and again on each battery broadcast,
    // each time from the same fragment manager.
    MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(fm,UltimateMain_BatterySaver_Activity.this);
    pager.setAdapter(pagerAdapter);
   
    
    mIndicator = indicator;
    indicator.setViewPager(pager);
    
    // Colours are given as ARGB integers, with alpha in the top byte.
    indicator.setBackgroundColor(0xFFCCCCCC);
    
    indicator.setRadius(10 * density);
    indicator.setPageColor(0x880000FF);
    indicator.setFillColor(0xFF888888);
    indicator.setStrokeColor(0xFF000000);
    indicator.setStrokeWidth(2 * density);

    
    ll_optionview = (LinearLayout) findViewById(R.id.ll_optionview);
    
    
    // "startflag" is false while this screen is running; onDestroy and onBackPressed set it back
    // to true.
    editor.putBoolean("startflag", false);
    editor.commit();
    
    modeprefdata = preferences.getInt("mode", 1);
    modebooleanflag = preferences.getBoolean("modeflag", false);
    // The toggle starts from the stored on/off state, and so does the button image below.
    flagmodeon = modebooleanflag;
   
    
    
    // These three checks do not overlap, so at most one title is applied.
    if(modeprefdata==1)
    {
    	txtmode.setText(R.string.Super_Power_Saving_Mode);
    }
    
    if(modeprefdata==2)
    {
    	txtmode.setText(R.string.Sleep_Mode);
    }
    
    if(modeprefdata==3)
    {
    	txtmode.setText(R.string.Advanced_Customized_Mode);
    }
    
    imgbtnmodeon = (ImageButton) findViewById(R.id.imgbtnmodeon);
    imgbtnmodesetting = (ImageButton) findViewById(R.id.imgbtnmodesetting);
    imgbtnaboutus = (ImageButton) findViewById(R.id.imgbtnaboutus);
    
    imgbtnaboutus.setOnClickListener(new OnClickListener()
    {
	@Override
	public void onClick(View v) 
{

		Intent intdata = new Intent(UltimateMain_BatterySaver_Activity.this,UltimateBattery_AboutUS.class);
		startActivity(intdata);
		
	}
	
});
    imgbtnmodesetting.setOnClickListener(new OnClickListener()
    {
	@Override
	public void onClick(View v) 

{
		
		Intent intmodesetting = new Intent(UltimateMain_BatterySaver_Activity.this,UltimateBattery_Mode_Setting_List.class);
		startActivity(intmodesetting);
		
	}
	
});
  
    
    
     // The on/off button image follows the stored flag, as flagmodeon does.
     if(modebooleanflag==true)
    {
		
    	imgbtnmodeon.setBackgroundResource(R.drawable.on_btn);
    	
    		
    }else
    {
    	imgbtnmodeon.setBackgroundResource(R.drawable.off_btn);

    } 
  
    
    // Tapping flips the saved on/off state. Turning off calls ConstantData.off; turning on applies
    // the selected mode. After that, the options panel is rebuilt for the current charging state
    // and the battery service is reconnected.
    imgbtnmodeon.setOnClickListener(new OnClickListener() 
    {
	
	@Override
	public void onClick(View v) 
{
					// flagmodeon starts from the stored "modeflag", so a button that shows on
					// turns the mode off on the first tap after a launch.
					if(flagmodeon==true)
					{
					imgbtnmodeon.setBackgroundResource(R.drawable.off_btn);
					flagmodeon=false;

					editor.putBoolean("modeflag",false );
				    editor.commit();
					
					
					
					ConstantData.off(UltimateMain_BatterySaver_Activity.this);
					
					
					}else
					{
						
						// The new state is committed before the mode is applied, so "modeflag" is
						// saved even if applying the mode fails.
						editor.putBoolean("modeflag",true );
						editor.commit();
						
					
						imgbtnmodeon.setBackgroundResource(R.drawable.on_btn);
					
						flagmodeon=true;
						
				         
                        if(modeprefdata==1)
                         {
                        	 ConstantData.super_Powersaving(UltimateMain_BatterySaver_Activity.this);

                         }
                        
                        if(modeprefdata==2)
                        {
                       	 ConstantData.sleep_mode(UltimateMain_BatterySaver_Activity.this);

                        }
                        
                        if(modeprefdata==3)
                        {
                        	
                        	 // The customised mode is stored as JSON under "adMode_data". When
                        	 // nothing is stored, the button still shows on, but no settings are
                        	 // applied.
                        	 stradMode_data = preferences.getString( "adMode_data", "" );

        					Gson gson = new Gson();

        					get_text_data = new Advance_Mode_data();

        					if ( stradMode_data.equalsIgnoreCase( "" ) == false )
        					{
        						
        						// Gson fills an Advance_Mode_data from the JSON; its brightness
        						// and standby index are the only fields passed on.
        						get_text_data = gson.fromJson( stradMode_data, Advance_Mode_data.class );

        						brighness = get_text_data.getBrightness();
        						standbyindex= get_text_data.getStandbytime();
        						Log.e("standbyindex", ""+standbyindex);
        						Log.e("brighness", ""+brighness);
        						
        						
        						ConstantData.customize_mode(UltimateMain_BatterySaver_Activity.this,brighness, standbyindex);
        					}
                        	
                        }
                        
					} 
					
					
		// Charging and full both show the charge-stage layout; every other status, including
		// unknown, shows the toggle panel.
		if(ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_CHARGING || ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_FULL)
		{
			
			// The container is emptied first so it holds exactly one inflated child and the ids
			// found next belong to that child.
			ll_optionview.removeAllViews();


			LayoutInflater inflater = (LayoutInflater) UltimateMain_BatterySaver_Activity.this.getSystemService(LAYOUT_INFLATER_SERVICE);

			// Inflating with a null root ignores the layout_* attributes on the inflated layout's
			// root view.
			View child = inflater.inflate(R.layout.btry_charge, null);

			ll_optionview.addView(child);

			// Passes the level field, which stays 0 until the battery receiver has run at least
			// once.
			layout_for_battry_charge(level);
				
			
		}else
		{
			
			ll_optionview.removeAllViews();


			LayoutInflater inflater = (LayoutInflater) UltimateMain_BatterySaver_Activity.this.getSystemService(LAYOUT_INFLATER_SERVICE);

			View child = inflater.inflate(R.layout.wifi_options, null);

			ll_optionview.addView(child);
			
			// Looks up the toggle buttons inside the child just added, so it must come after
			// addView.
			layout_for_options();
			
						
		}
		
		ConstantData.connectToBatteryService(UltimateMain_BatterySaver_Activity.this);
		
}
	});
    
   
    
    
          
    // Keys are the string forms of the BatteryManager constant values, so a status of 2 looks up
    // "Charging" and a plugged value of 2 looks up "USB"; 0 and 1 both map to "Unknown".
    ConstantData.bat_health_hashTable.put("0","Unknown");
	ConstantData.bat_health_hashTable.put("1","Unknown");
	ConstantData.bat_health_hashTable.put("2","Good");
	ConstantData.bat_health_hashTable.put("3","Over Heat");
	ConstantData.bat_health_hashTable.put("4","Dead");
	ConstantData.bat_health_hashTable.put("5","Over Voltage");
	ConstantData.bat_health_hashTable.put("6","Unspecified Failure");
	ConstantData.bat_health_hashTable.put("7","Cold");
	
	
	ConstantData.bat_status_hashTable.put("0","Unknown");
	ConstantData.bat_status_hashTable.put("1","Unknown");
	ConstantData.bat_status_hashTable.put("2","Charging");
	ConstantData.bat_status_hashTable.put("3","Discharging");
	ConstantData.bat_status_hashTable.put("4","Not Charging");
	ConstantData.bat_status_hashTable.put("5","Full");
	
	ConstantData.bat_plugged_hashTable.put("0","Unknown");
	ConstantData.bat_plugged_hashTable.put("1","AC");
	ConstantData.bat_plugged_hashTable.put("2","USB");
	ConstantData.bat_plugged_hashTable.put("3","Unknown");
	ConstantData.bat_plugged_hashTable.put("4","Wireless");
	
	
          
    }
  
  
  @Override
  protected void onResume() {
  
  super.onResume();
  // Views, preferences and system services are fetched again on every resume rather than relying
  // only on onCreate.
  ll_optionview = (LinearLayout) findViewById(R.id.ll_optionview);
  preferences = PreferenceManager.getDefaultSharedPreferences( UltimateMain_BatterySaver_Activity.this );
  editor = preferences.edit();
  connMgr = (ConnectivityManager)
          getSystemService(Context.CONNECTIVITY_SERVICE);
  
  service = ( LocationManager ) getSystemService( Context.LOCATION_SERVICE );
  // Replaces the onCreate listener, since a view keeps only its last click listener; this one
  // turns a missing handler into a toast instead of an exception.
  llbetteryimage.setOnClickListener(new OnClickListener()
	{
	@Override
	public void onClick(View v) 
	{
		
	// Where no screen handles the intent, the tap shows the same toast as the resume.
	try
	{
		startActivity(intentBatteryUsage);
	} catch (ActivityNotFoundException e)
	{
		Toast.makeText(UltimateMain_BatterySaver_Activity.this, "Not Support!", Toast.LENGTH_LONG ).show();
	}
	

	}
	});
  // Uses the last stored snapshot before any new broadcast arrives. The guard keeps a zero scale
  // out of the division in baterrylevel.
  if(ConstantData.btInfo_Data.getLevel()!=0 && ConstantData.btInfo_Data.getScale()!=0)
  {
	  baterrylevel(ConstantData.btInfo_Data.getLevel(), ConstantData.btInfo_Data.getScale());
  }
  
  // This must be built before any battery image tap. The click listener above reads the field when
  // the tap happens, not when it is set. When no activity resolves, a toast is shown and the
  // intent is still kept; a tap then shows the toast again.
  intentBatteryUsage = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
  PackageManager pm = getPackageManager();  
  ResolveInfo resolveInfo = pm.resolveActivity(intentBatteryUsage , 0);

  if(resolveInfo == null){
      
	  Toast.makeText(UltimateMain_BatterySaver_Activity.this, "Not Support!", Toast.LENGTH_LONG ).show();
  }

  // Mode and flag are re-read on every resume, so the title and button image follow whatever is
  // stored now.
  modeprefdata = preferences.getInt("mode", 1);
  modebooleanflag = preferences.getBoolean("modeflag", false);
 
  
  
  if(modeprefdata==1)
  {
  	txtmode.setText(R.string.Super_Power_Saving_Mode);
  }
  
  if(modeprefdata==2)
  {
  	txtmode.setText(R.string.Sleep_Mode);
  }
  
  if(modeprefdata==3)
  {
  	txtmode.setText(R.string.Advanced_Customized_Mode);
  }
  
  imgbtnmodeon = (ImageButton) findViewById(R.id.imgbtnmodeon);
  imgbtnmodesetting = (ImageButton) findViewById(R.id.imgbtnmodesetting);
  imgbtnaboutus = (ImageButton) findViewById(R.id.imgbtnaboutus);
 	 txtbuypro = (TextView) findViewById(R.id.txtbuypro);
      
          if(ConstantData.devicesize_flag>3)
         {
             txtbuypro.setTextSize(getResources().getDimension(R.dimen.textextralargesize));
         }
    
 
 
 
  // Replaces onCreate's listener with one that alternates the interstitial before opening the mode
  // list. For example, count 2 shows the ad and becomes 3, and the next tap reloads and becomes 4.
  imgbtnmodesetting.setOnClickListener(new OnClickListener()
  {
	@Override
	public void onClick(View v) 
{
		
	  if (count  % 2 == 0) 
	  {
	      interstitial.show();
	      count++;
		  } else 
		  {
			  interstitial.loadAd(adRequest);
			  count++;
		  }
	  
		Intent intmodesetting = new Intent(UltimateMain_BatterySaver_Activity.this,UltimateBattery_Mode_Setting_List.class);
		startActivity(intmodesetting);
		
	}
	
});
 
  
  // Same network check and link as the onCreate listener, set again because the view was looked up
  // again above.
  txtbuypro.setOnClickListener(new OnClickListener()
  {

 @Override
 public void onClick(View v) 

{
	 
		if (connMgr.getActiveNetworkInfo() != null
				&& connMgr.getActiveNetworkInfo().isAvailable()
				&& connMgr.getActiveNetworkInfo().isConnected()
			) {
			
			 String url = getResources().getString(R.string.Buy_Pro_link);

			 Intent authIntent;
			authIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));
				startActivity(authIntent);
			
				} else {
					
		
			Toast.makeText(UltimateMain_BatterySaver_Activity.this, getResources().getString(R.string.No_Internet_Connection), Toast.LENGTH_LONG).show();
			
		}
  
}
  });
  
  
  imgbtnaboutus.setOnClickListener(new OnClickListener()
  {
	@Override
	public void onClick(View v) 
{

		Intent intdata = new Intent(UltimateMain_BatterySaver_Activity.this,UltimateBattery_AboutUS.class);
		startActivity(intdata);
	
		
	}
	
});
 
  
  
   // The image follows the freshly read flag, while taps still test flagmodeon.
   if(modebooleanflag==true)
  {
		
  	imgbtnmodeon.setBackgroundResource(R.drawable.on_btn);
  	
  		
  }else
  {
  	imgbtnmodeon.setBackgroundResource(R.drawable.off_btn);

  } 

  
  // Same toggle logic as the listener set in onCreate, which this one replaces.
  imgbtnmodeon.setOnClickListener(new OnClickListener() 
  {
	@Override
	public void onClick(View v) 
{
			
			if(flagmodeon==true)
			{
			imgbtnmodeon.setBackgroundResource(R.drawable.off_btn);
			flagmodeon=false;
			
			
			editor.putBoolean("modeflag",false );
		    editor.commit();
			
			
			
			ConstantData.off(UltimateMain_BatterySaver_Activity.this);

			
			}else
			{
				editor.putBoolean("modeflag",true );
				  editor.commit();
				imgbtnmodeon.setBackgroundResource(R.drawable.on_btn);
				
				flagmodeon=true;
				
			         
                     if(modeprefdata==1)
                      {
                     	 ConstantData.super_Powersaving(UltimateMain_BatterySaver_Activity.this);

                      }
                     
                     if(modeprefdata==2)
                     {
                    	 ConstantData.sleep_mode(UltimateMain_BatterySaver_Activity.this);

                     }
                     
                     if(modeprefdata==3)
                     {
                     	
                     	 stradMode_data = preferences.getString( "adMode_data", "" );

     					Gson gson = new Gson();

     					get_text_data = new Advance_Mode_data();

     					if ( stradMode_data.equalsIgnoreCase( "" ) == false )
     					{
     						
     						get_text_data = gson.fromJson( stradMode_data, Advance_Mode_data.class );

     						brighness = get_text_data.getBrightness();
     						standbyindex= get_text_data.getStandbytime();
     						Log.e("standbyindex", ""+standbyindex);
     						Log.e("brighness", ""+brighness);
     						
     						
     						ConstantData.customize_mode(UltimateMain_BatterySaver_Activity.this,brighness, standbyindex);
     					}
                     	
                     }
                     
				} 
				
				
	if(ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_CHARGING || ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_FULL)
	{
		
		ll_optionview.removeAllViews();


		LayoutInflater inflater = (LayoutInflater) UltimateMain_BatterySaver_Activity.this.getSystemService(LAYOUT_INFLATER_SERVICE);

		View child = inflater.inflate(R.layout.btry_charge, null);

		ll_optionview.addView(child);

		layout_for_battry_charge(level);
			
		
	}else
	{
		
		ll_optionview.removeAllViews();


		LayoutInflater inflater = (LayoutInflater) UltimateMain_BatterySaver_Activity.this.getSystemService(LAYOUT_INFLATER_SERVICE);

		View child = inflater.inflate(R.layout.wifi_options, null);

		ll_optionview.addView(child);
		
		layout_for_options();
		
					
	}
	
	ConstantData.connectToBatteryService(UltimateMain_BatterySaver_Activity.this);
		
	}
});
  
  
  
 // Rebuilding the adapter on resume recreates the pages after a return from another screen.
 FragmentManager fm = getSupportFragmentManager();
 
 MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(fm,UltimateMain_BatterySaver_Activity.this);
 pager.setAdapter(pagerAdapter);

 
 mIndicator = indicator;
 indicator.setViewPager(pager);
 
 indicator.setBackgroundColor(0xFFCCCCCC);
 
 indicator.setRadius(10 * density);
 indicator.setPageColor(0x880000FF);
 indicator.setFillColor(0xFF888888);
 indicator.setStrokeColor(0xFF000000);
 indicator.setStrokeWidth(2 * density);


// A new receiver object is created on every resume and unregistered in onPause, so only one
// battery receiver is registered at a time.
batteryInfoReceiver = new BroadcastReceiver() 
  {
  
  @Override
  public void onReceive(Context context, Intent intent) 
  {
  
  
  	// The supplicant state is read only for the log.
  	WifiManager wifi=(WifiManager) getSystemService( Context.WIFI_SERVICE );       
          
     	   WifiInfo info=wifi.getConnectionInfo();
     	   SupplicantState supstate=info.getSupplicantState();
     	  Log.e("supplicant state: ", ""+supstate);
     	  
      
  // Every integer extra defaults to 0 when it is missing.
  health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
  Log.e("health",""+health);
  
  icon_small = intent.getIntExtra(BatteryManager.EXTRA_ICON_SMALL, 0);
  Log.e("icon_small",""+icon_small);
  
  plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
  Log.e("plugged",""+	plugged);	
  
  present = intent.getExtras().getBoolean(BatteryManager.EXTRA_PRESENT);  
  Log.e("present",""+	present);
  
  technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
  Log.e("technology",""+	technology);
  
  temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
  Log.e("temperature",""+	temperature);
  
  voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
  Log.e("voltage",""+	voltage);
  
  level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
  Log.e("level",""+	level);
  
  status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
  Log.e("status",""+	status);
  
  scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE,0);
  Log.e("scale",""+	scale);
  
  // Integer percentage, multiplied before dividing so that precision is kept. For example, level
  // 45 at scale 100 gives 45, and level 1 at scale 3 gives 33.
  currentPercent = level * 100 / scale;
  
  
  // Writes the shared snapshot that onResume, the other receivers and the toggle handlers read.
  ConstantData.btInfo_Data.setHealth(health);

  ConstantData.btInfo_Data.setLevel(level);
  ConstantData.btInfo_Data.setPlugged(plugged);
  ConstantData.btInfo_Data.setScale(scale);
  ConstantData.btInfo_Data.setStatus(status);
  ConstantData.btInfo_Data.setTechnology(technology);
  ConstantData.btInfo_Data.setTemperature(temperature);
  ConstantData.btInfo_Data.setVoltage(voltage);
  
  
  // The pager is recreated after the snapshot is updated, on every battery broadcast.
  FragmentManager fm = getSupportFragmentManager();
  
  MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(fm,UltimateMain_BatterySaver_Activity.this);
  pager.setAdapter(pagerAdapter);

  
  mIndicator = indicator;
  indicator.setViewPager(pager);
  
  indicator.setBackgroundColor(0xFFCCCCCC);
  
  indicator.setRadius(10 * density);
  indicator.setPageColor(0x880000FF);
  indicator.setFillColor(0xFF888888);
  indicator.setStrokeColor(0xFF000000);
  indicator.setStrokeWidth(2 * density);
  
 
    // Redraws the fill bar from the snapshot just written.
    baterrylevel(ConstantData.btInfo_Data.getLevel(), ConstantData.btInfo_Data.getScale());
   
    
    
    if(ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_CHARGING || ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_FULL)
    {
    	
    	ll_optionview.removeAllViews();


		LayoutInflater inflater = (LayoutInflater) UltimateMain_BatterySaver_Activity.this.getSystemService(LAYOUT_INFLATER_SERVICE);

		View child = inflater.inflate(R.layout.btry_charge, null);

		ll_optionview.addView(child);

    	// Passes the raw level, so the 20/40/60/80/100 thresholds match percentages only when the
    	// scale is 100.
    	layout_for_battry_charge(level);
    		
    	
    }else
    {
    	
    	ll_optionview.removeAllViews();


		LayoutInflater inflater = (LayoutInflater) UltimateMain_BatterySaver_Activity.this.getSystemService(LAYOUT_INFLATER_SERVICE);

		View child = inflater.inflate(R.layout.wifi_options, null);

		ll_optionview.addView(child);
    	
    	layout_for_options();
    	
    				
    }
  }
  };
  
  // Uses the base context here, where the toggle handlers pass the activity.
  ConstantData.connectToBatteryService(getBaseContext());
  
  // Battery-changed is a sticky broadcast, so registering delivers the current battery state at
  // once and the panel is drawn without waiting for a change.
  registerReceiver(batteryInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
 
  // Each of these four receivers only triggers a redraw; layout_for_options reads the live radio
  // and setting states itself.
  wifireceiver = new BatteryWIFIReceiver(); 
 	 registerReceiver(wifireceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));   

 	bluetoothreceiver = new BatteryBluetoothReceiver(); 
	 registerReceiver(bluetoothreceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
	 
	 flightmodereceiver = new BatteryFlightModeReceiver();
	 registerReceiver(flightmodereceiver, new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED));
	 
	 gpsmodereceiver = new BatteryGPSModeReceiver();
	 registerReceiver(gpsmodereceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
	 
  }

  
  /**
   * Logs the new Wi-Fi state, then redraws the fill bar and the panel from the stored battery
   * snapshot so the toggle icons match the new state.
   */
  public class BatteryWIFIReceiver extends BroadcastReceiver  {

      @Override
      public void onReceive(Context context, Intent intent) 
      {
    	  try{
      	// When the extra is missing, the default falls into the unknown case.
      	int extraWifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
      	switch(extraWifiState)
      	{
      	case WifiManager.WIFI_STATE_DISABLED: Log.e("WIFI STATE state: ", "WIFI STATE DISABLED");
      		
      		break;
      	case WifiManager.WIFI_STATE_DISABLING: Log.e("WIFI STATE state: ", "WIFI STATE DISABLED");
      			
              break;
      	case WifiManager.WIFI_STATE_ENABLED: Log.e("WIFI STATE state: ", "WIFI_STATE_ENABLED");
      			
              break;
      	case WifiManager.WIFI_STATE_ENABLING: Log.e("WIFI STATE state: ", "WIFI_STATE_ENABLING");
      			 
              break;
      	case WifiManager.WIFI_STATE_UNKNOWN: Log.e("WIFI STATE state: ", "WIFI_STATE_UNKNOWN");
      			  
              break;
      	default:break;
      	
      	}
    	  }catch (Exception e) {
		}
      	
        	// Uses the snapshot, not this intent; a Wi-Fi broadcast carries no battery data.
        	baterrylevel(ConstantData.btInfo_Data.getLevel(), ConstantData.btInfo_Data.getScale());
			
			 if(ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_CHARGING || ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_FULL)
			    {
			    	
			    	ll_optionview.removeAllViews();


					LayoutInflater inflater = (LayoutInflater) UltimateMain_BatterySaver_Activity.this.getSystemService(LAYOUT_INFLATER_SERVICE);

					View child = inflater.inflate(R.layout.btry_charge, null);

					ll_optionview.addView(child);

			    	layout_for_battry_charge(level);
			    		
			    	
			    }else
			    {
			    	
			    	ll_optionview.removeAllViews();


					LayoutInflater inflater = (LayoutInflater) UltimateMain_BatterySaver_Activity.this.getSystemService(LAYOUT_INFLATER_SERVICE);

					View child = inflater.inflate(R.layout.wifi_options, null);

					ll_optionview.addView(child);
			    	
			    	layout_for_options();
			    	
				}
     

      }
  };
  
  
  /**
   * Airplane-mode changes cause the same redraw as the Wi-Fi receiver, so the airplane icon is
   * refreshed from the setting.
   */
  public class BatteryFlightModeReceiver extends BroadcastReceiver 
	 {

		@Override
		public void onReceive(Context context, Intent intent) 
		{
			 Log.d( "AirplaneMode", "Service state changed" );

        	baterrylevel(ConstantData.btInfo_Data.getLevel(), ConstantData.btInfo_Data.getScale());
			
			 if(ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_CHARGING || ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_FULL)
			    {
			    	
			    	ll_optionview.removeAllViews();


					LayoutInflater inflater = (LayoutInflater) UltimateMain_BatterySaver_Activity.this.getSystemService(LAYOUT_INFLATER_SERVICE);

					View child = inflater.inflate(R.layout.btry_charge, null);

			    	ll_optionview.addView(child);
			    	layout_for_battry_charge(level);
			    		
			    	
			    }else
			    {
			    	ll_optionview.removeAllViews();


					LayoutInflater inflater = (LayoutInflater) UltimateMain_BatterySaver_Activity.this.getSystemService(LAYOUT_INFLATER_SERVICE);

					View child = inflater.inflate(R.layout.wifi_options, null);

					ll_optionview.addView(child);
			    	
			    	layout_for_options();
			    	
				}

		}

		
	 }
  
  
  /**
   * Logs Bluetooth transitions and then redraws, so the Bluetooth icon follows state changes made
   * outside this screen.
   */
  public class BatteryBluetoothReceiver extends BroadcastReceiver 
	 {

		 @Override
		 public void onReceive(Context context, Intent intent) { 
		 String action = intent.getAction();
		 // The redraw below runs whatever the action is; only the logging depends on it.
		 if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) { 
		 final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR); 
		 switch (state) { 
		 case BluetoothAdapter.STATE_OFF: 
			 Log.e( "Bluetooth state: ","STATE_OFF");

		 break; 
		 case BluetoothAdapter.STATE_TURNING_OFF: 
			 Log.e( "Bluetooth state: ","STATE_TURNING_OFF");

		 break; 
		 case BluetoothAdapter.STATE_ON: 
			 Log.e( "Bluetooth state: ","STATE_ON");


		 break; 
		 case BluetoothAdapter.STATE_TURNING_ON: 
			 Log.e( "Bluetooth state: ","STATE_TURNING_ON");


		 break; 
		 } 
		 } 
    	baterrylevel(ConstantData.btInfo_Data.getLevel(), ConstantData.btInfo_Data.getScale());

			 if(ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_CHARGING || ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_FULL)
			    {
			    	
			    	ll_optionview.removeAllViews();


					LayoutInflater inflater = (LayoutInflater) UltimateMain_BatterySaver_Activity.this.getSystemService(LAYOUT_INFLATER_SERVICE);

					View child = inflater.inflate(R.layout.btry_charge, null);

					ll_optionview.addView(child);
			    	layout_for_battry_charge(level);
			    		
			    	
			    }else
			    {
			    	
			    	ll_optionview.removeAllViews();


					LayoutInflater inflater = (LayoutInflater) UltimateMain_BatterySaver_Activity.this.getSystemService(LAYOUT_INFLATER_SERVICE);

					View child = inflater.inflate(R.layout.wifi_options, null);

					ll_optionview.addView(child);
			    	
			    	layout_for_options();
			    	
				}

		 }

		
	 }
  
  
  
	 /**
	  * Location provider changes cause the same redraw, so the GPS icon follows the provider
	  * state.
	  */
	 public class BatteryGPSModeReceiver extends BroadcastReceiver 
	 {

		@Override
		public void onReceive(Context context, Intent intent) 
		{
			 Log.d( "GPSMode", "GPSMode state changed" );

        	baterrylevel(ConstantData.btInfo_Data.getLevel(), ConstantData.btInfo_Data.getScale());
			
			 if(ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_CHARGING || ConstantData.btInfo_Data.getStatus()==BatteryManager.BATTERY_STATUS_FULL)
			    {
			    	
			    	ll_optionview.removeAllViews();


					LayoutInflater inflater = (LayoutInflater) UltimateMain_BatterySaver_Activity.this.getSystemService(LAYOUT_INFLATER_SERVICE);

					View child = inflater.inflate(R.layout.btry_charge, null);

			    	ll_optionview.addView(child);
			    	layout_for_battry_charge(level);
			    		
			    	
			    }else
			    {
			    	ll_optionview.removeAllViews();


					LayoutInflater inflater = (LayoutInflater) UltimateMain_BatterySaver_Activity.this.getSystemService(LAYOUT_INFLATER_SERVICE);

					View child = inflater.inflate(R.layout.wifi_options, null);

					ll_optionview.addView(child);
			    	
			    	layout_for_options();
			    	
				}

		}

		
	 }
  
  
  
  
  
  /**
   * Unregisters the receivers that onResume registers, so each resume adds only its own set.
   */
  @Override
 protected void onPause() {
 
     super.onPause();
     // Each unregister pairs with a register in onResume; unregistering a receiver that is not
     // registered throws IllegalArgumentException.
     unregisterReceiver(batteryInfoReceiver);
     unregisterReceiver(wifireceiver);
     unregisterReceiver(bluetoothreceiver);
     unregisterReceiver(flightmodereceiver);
     unregisterReceiver(gpsmodereceiver);
     
 }
  
  
  /**
   * Returns the size bucket 1 to 4 from the configuration's screen layout, and 2 when no bucket
   * matches.
   */
  public int isTablet(Context context) {
	  int devicesize_flag=2;
	  Log.e("screenLayout", ""+
	      context.getResources().getConfiguration().screenLayout);
	  Log.e("SCREENLAYOUT_SIZE_MASK", ""+Configuration.SCREENLAYOUT_SIZE_MASK);
	  // The checks below run in order, so the largest matching bucket wins. An undefined size
	  // matches none and keeps the default of 2.
	  boolean xlarge = ((context.getResources().getConfiguration().screenLayout
	          & Configuration.SCREENLAYOUT_SIZE_MASK)
	          == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	  Log.e("xlarge", ""+xlarge);
	  boolean large = ((context.getResources().getConfiguration().screenLayout
	          & Configuration.SCREENLAYOUT_SIZE_MASK)
	          == Configuration.SCREENLAYOUT_SIZE_LARGE);
	  Log.e("large", ""+large);
	  boolean nrml = ((context.getResources().getConfiguration().screenLayout
	          & Configuration.SCREENLAYOUT_SIZE_MASK)
	          == Configuration.SCREENLAYOUT_SIZE_NORMAL);
	  Log.e("nrml", ""+nrml);
	  boolean small = ((context.getResources().getConfiguration().screenLayout
	          & Configuration.SCREENLAYOUT_SIZE_MASK)
	          == Configuration.SCREENLAYOUT_SIZE_SMALL);
	  Log.e("small", ""+small);
	  if(small){
		  devicesize_flag=1;
		  }
	  if(nrml){
		  devicesize_flag=2;
		  }
	  if(large){
		  devicesize_flag=3;
		  }
	  if(xlarge){
		  devicesize_flag=4;
		  }
	  return devicesize_flag;
  
  
  }
  @Override
 
 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
 
     super.onActivityResult(requestCode, resultCode, data);
     
     Log.e("resultCode", resultCode+"");
     Log.e("RESULT_OK", Activity.RESULT_OK+"");
     
     
     // Runs after the location or airplane-mode settings screen returns, whatever the request code
     // or result, and re-reads the GPS provider.
     gps_enabled = service.isProviderEnabled( LocationManager.GPS_PROVIDER );
     Log.e("on activity result",gps_enabled+"");
      
      // Wider screens use the large GPS icons and screens 420px or narrower use the 36 variants;
      // the two wider ranges set the same icons.
      if(ConstantData.screenwidth>480)
      {
    	  if(gps_enabled)
    	     {
    	    	 
         		imgbtngps.setBackgroundResource(R.drawable.gps_);
         	}
          else
         	 {
         		imgbtngps.setBackgroundResource(R.drawable.gps);
         	 }
      }else if(ConstantData.screenwidth<=480 && ConstantData.screenwidth>420)
      {
    	  if(gps_enabled)
   	     {
   	    	 
        		imgbtngps.setBackgroundResource(R.drawable.gps_);
        	}
         else
        	 {
        		imgbtngps.setBackgroundResource(R.drawable.gps);
        	 }
      }else if(ConstantData.screenwidth<=420)
      {
    	  if(gps_enabled)
   	     {
   	    	 
        		imgbtngps.setBackgroundResource(R.drawable.gps_36);
        	}
         else
        	 {
        		imgbtngps.setBackgroundResource(R.drawable.gps36);
        	 }
      }
    
}
 
  
 
  /**
   * Fills the charge-stage view, which must already be added to the panel, lighting one more stage
   * image for each 20-point band of level2.
   */
  private void layout_for_battry_charge(int level2)
  {
	  imgfast = (ImageView)findViewById(R.id.imgfast);
	  imgfast_arrow = (ImageView)findViewById(R.id.imgfast_arrow);
	  imgcontinue = (ImageView)findViewById(R.id.imgcontinue);
	  imgcontinue_arrow = (ImageView)findViewById(R.id.imgcontinue_arrow);
	  imgtrickle = (ImageView)findViewById(R.id.imgtrickle);
      
      
      txtfast = (TextView)findViewById(R.id.txtfast);
      txtcontinue = (TextView)findViewById(R.id.txtcontinue);
      txttrickle = (TextView)findViewById(R.id.txttrickle);
      
      
        // Only the extra-large bucket enlarges the stage labels.
        if(ConstantData.devicesize_flag>3)
       {
    	  txtfast.setTextSize(getResources().getDimension(R.dimen.textlargesize));	
       	  txtcontinue.setTextSize(getResources().getDimension(R.dimen.textlargesize));	
       	  txttrickle.setTextSize(getResources().getDimension(R.dimen.textlargesize));
       	    

       }
    // Labels are hidden at 480px and below; the 420px block repeats this and then uses the smaller
    // 36 icons.
    if(ConstantData.screenwidth<=480)
    {
    	// Gone labels take no space.
    	txtfast.setVisibility(View.GONE);
  	  txtcontinue.setVisibility(View.GONE);
  	  txttrickle.setVisibility(View.GONE);
    }
      if(ConstantData.screenwidth<=420)
      {
      	txtfast.setVisibility(View.GONE);
    	  txtcontinue.setVisibility(View.GONE);
    	  txttrickle.setVisibility(View.GONE);
    	  Log.e(" small device leveldata",""+ level2);
          
          
          
          
          // Bands are cumulative. For example, level 55 falls in the 60 band and lights the red
          // bulb, the yellow arrow and the yellow bulb, while the later images keep the layout's
          // own. A level above 100 matches no band and changes nothing.
          if(level2<=20)
          {
        	  imgfast.setImageResource(R.drawable.bulb_red36);	
          }else if(level2<=40)
          {
          	 imgfast.setImageResource(R.drawable.bulb_red36);	
      	     imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
          }else if(level2<=60)
          {
          	 imgfast.setImageResource(R.drawable.bulb_red36);	
      	     imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
      	     imgcontinue.setImageResource(R.drawable.bulb_yellow36);	
          }else if(level2<=80)
          {
          	 imgfast.setImageResource(R.drawable.bulb_red36);	
      	     imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
      	     imgcontinue.setImageResource(R.drawable.bulb_yellow36);
      	     imgcontinue_arrow.setImageResource(R.drawable.arrow_green);
          }else if(level2<=100)
          {
          	 imgfast.setImageResource(R.drawable.bulb_red36);	
      	     imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
      	     imgcontinue.setImageResource(R.drawable.bulb_yellow36);
      	     imgcontinue_arrow.setImageResource(R.drawable.arrow_green);
      	     imgtrickle.setImageResource(R.drawable.bulb_green36);
          }
    	  
    	  
      }else
      {
       // Screens wider than 420px use the full-size bulbs with the same cumulative bands.
       Log.e("big device leveldata",""+ level2);
       
       
       
       if(level2<=20)
       {
     	  imgfast.setImageResource(R.drawable.bulb_red);	
       }else if(level2<=40)
       {
         imgfast.setImageResource(R.drawable.bulb_red);	
      	 imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
       }else if(level2<=60)
       {
         imgfast.setImageResource(R.drawable.bulb_red);	
      	 imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
      	 imgcontinue.setImageResource(R.drawable.bulb_yellow);	
       }else if(level2<=80)
       {
         imgfast.setImageResource(R.drawable.bulb_red);	
      	 imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
      	 imgcontinue.setImageResource(R.drawable.bulb_yellow);
      	 imgcontinue_arrow.setImageResource(R.drawable.arrow_green);
       }else if(level2<=100)
       {
         imgfast.setImageResource(R.drawable.bulb_red);	
      	 imgfast_arrow.setImageResource(R.drawable.arrow_yellow);
      	 imgcontinue.setImageResource(R.drawable.bulb_yellow);
      	 imgcontinue_arrow.setImageResource(R.drawable.arrow_green);
      	 imgtrickle.setImageResource(R.drawable.bulb_green);
       }
  	
  	
        }
  	
  	
  }
  
  
  /**
   * Binds the toggle panel, which must already be added: it finds the buttons, sets each icon from
   * the live device state and attaches the tap handlers. Screens 420px or narrower get the 36
   * icons; wider screens get the large icons and interstitial gating on every button.
   */
  private void layout_for_options()
  {
	  
	  txtwifi = (TextView)findViewById(R.id.txtwifioption);
	  txtbluetoothoption = (TextView)findViewById(R.id.txtbluetoothoption);
	  txtbrightnessoption = (TextView)findViewById(R.id.txtbrightnessoption);
	  txtgpsoption = (TextView)findViewById(R.id.txtgpsoption);
	  txtFlightmodeoption = (TextView)findViewById(R.id.txtFlightmodeoption);
	  
    imgbtnwifi = (ImageButton) findViewById(R.id.imgbtnwifi);
	imgbtnbluetooth = (ImageButton) findViewById(R.id.imgbtnbluetooth);
	imgbtngps = (ImageButton) findViewById(R.id.imgbtngps);
	imgbtnFlightmode = (ImageButton) findViewById(R.id.imgbtnFlightmode);
	imgbtnbrightness = (ImageButton) findViewById(R.id.imgbtnbrightness);
	  // Only the extra-large bucket enlarges the option labels.
	  if ( ConstantData.devicesize_flag > 3 )
      {
          txtwifi.setTextSize(getResources().getDimension(R.dimen.textlargesize));
          txtbluetoothoption.setTextSize(getResources().getDimension(R.dimen.textlargesize));
          txtbrightnessoption.setTextSize(getResources().getDimension(R.dimen.textlargesize));
          txtgpsoption.setTextSize(getResources().getDimension(R.dimen.textlargesize));
          txtFlightmodeoption.setTextSize(getResources().getDimension(R.dimen.textlargesize));
      }
	  
	  // Hidden labels give the buttons the row on narrow screens.
	  if(ConstantData.screenwidth<=480)
	    {
	    	txtwifi.setVisibility(View.GONE);
	    	txtbluetoothoption.setVisibility(View.GONE);
	  	  txtbrightnessoption.setVisibility(View.GONE);
	  	txtgpsoption.setVisibility(View.GONE);
	  	txtFlightmodeoption.setVisibility(View.GONE);
	    }
	      if(ConstantData.screenwidth<=420)
	      {
	      	txtwifi.setVisibility(View.GONE);
	      	txtbluetoothoption.setVisibility(View.GONE);
		  	  txtbrightnessoption.setVisibility(View.GONE);
		  	txtgpsoption.setVisibility(View.GONE);
		  	txtFlightmodeoption.setVisibility(View.GONE);
		  	
		  	// Window and attributes are kept in fields because the brightness handler changes lp
		  	// and applies it later.
		  	window = getWindow();
		  	lp = window.getAttributes();
		  	try {
				  
				  // System brightness runs from 0 to 255. A missing setting gives 0, which the
				  // check below treats as "leave the step alone".
				  curBrightnessValue = Settings.System.getInt( getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
				  Log.e( "curBrightnessValue", "" + curBrightnessValue );

			  } catch ( SettingNotFoundException e1 )
			  {
				  e1.printStackTrace();
				  Log.e( "SettingNotFoundException", "" + e1.toString() );

				  curBrightnessValue = 0;
				  Toast.makeText( UltimateMain_BatterySaver_Activity.this, getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT ).show();
			  }

			  if ( curBrightnessValue != 0 )
			  {
				  // Maps the current brightness to the step a tap advances from. For example, 100
				  // falls in the 127 band, so the step is 3 and the next tap selects step 4, a
				  // brightness of 0.75. The top band sets step 0 so the cycle restarts at the
				  // dimmest level.
				  if ( curBrightnessValue <= 25 )
				  {
					  brighnessvalue = 1;
					  imgbtnbrightness.setBackgroundResource( R.drawable.brightness_1_36 );
				  } else if ( curBrightnessValue <= 63 )
				  {
					  brighnessvalue = 2;
					  imgbtnbrightness.setBackgroundResource( R.drawable.brightness_2_36 );
				  } else if ( curBrightnessValue <= 127 )
				  {
					  brighnessvalue = 3;
					  imgbtnbrightness.setBackgroundResource( R.drawable.brightness_3_36 );
				  } else if ( curBrightnessValue <= 191 )
				  {
					  brighnessvalue = 4;
					  imgbtnbrightness.setBackgroundResource( R.drawable.brightness_4_36 );
				  } else if ( curBrightnessValue <= 255 )
				  {
					  brighnessvalue = 0;
					  imgbtnbrightness.setBackgroundResource( R.drawable.brightness_5_36 );
				  }
			  }
			  
			  
			  // No adapter means no Bluetooth hardware; only a toast is shown and the icon keeps
			  // its layout image.
			  mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				if (mBluetoothAdapter == null) 
				{
					// Device does not support Bluetooth
					Toast.makeText(UltimateMain_BatterySaver_Activity.this, "Device does not support Bluetooth", Toast.LENGTH_SHORT).show();
				}else
				{
					// The turning-on and turning-off states match neither branch and leave the
					// icon unchanged.
					if(mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON)
			        {
						imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh_36);
			        }else if(mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF){
			        	imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh36); 
			        }
				}
				
			  wifiManager = (WifiManager) getSystemService( Context.WIFI_SERVICE );
		        if ( wifiManager.isWifiEnabled() )
		        {
		            imgbtnwifi.setBackgroundResource(R.drawable.wifi_36);
		        } else
		        {
		            
		            imgbtnwifi.setBackgroundResource(R.drawable.wifi36);
		        }
		        
		        service = ( LocationManager ) getSystemService( Context.LOCATION_SERVICE );
				// The icon reflects only the GPS provider, not other location providers.
				gps_enabled = service.isProviderEnabled( LocationManager.GPS_PROVIDER );
				Log.e("gps_enabled",gps_enabled+"");
				
				
				 if (gps_enabled == true )
				   	{
				   		imgbtngps.setBackgroundResource(R.drawable.gps_36);
				   		
				   	}else
				    {
						
				    	imgbtngps.setBackgroundResource(R.drawable.gps36);
		    		
				    }
				  
				  	  try
				  	    {
				  	     // The airplane flag is read from the System table with a default of 0, so
				  	     // a missing value counts as off.
				  	     flightmode_enable = (Settings.System.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1);
				  	     if(flightmode_enable)
				  	     {
				  	    	 
				  	    	imgbtnFlightmode.setBackgroundResource(R.drawable.flight_36);
				  	     }else
				  	     {
				  	    	imgbtnFlightmode.setBackgroundResource(R.drawable.flight36); 
				  	     }
				  	     
				  	    	
				  	     Log.e("flightmode_enable",""+flightmode_enable);
				  	    }catch ( Exception e1 )
				  	    {
				  	    	Toast.makeText(  UltimateMain_BatterySaver_Activity.this, getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT ).show();
	                
				  	    }
				  	    
				  	    
				  	  imgbtnwifi.setOnClickListener(new OnClickListener()
				  	  {
						
						@Override
						public void onClick(View v)
{
							// The icon is changed at once from the requested state; the Wi-Fi
							// receiver later redraws the panel from the actual state.
							if ( wifiManager.isWifiEnabled() )
					        {
					            
					            wifiManager.setWifiEnabled(false);
					            imgbtnwifi.setBackgroundResource(R.drawable.wifi36);

					        } else
					        {
					            
					            wifiManager.setWifiEnabled(true);
					            imgbtnwifi.setBackgroundResource(R.drawable.wifi_36);

					        }
							
}
					});
					  
				  	  imgbtnbluetooth.setOnClickListener(new OnClickListener()
				  	  {
						
						@Override
						public void onClick(View v)
 {
							
							 // On narrow screens only the Bluetooth button is gated by the
							 // interstitial.
							 if ( count % 2 == 0 )
							  {
								  interstitial.show();
								  count++;
							  } else
							  {
								  interstitial.loadAd( adRequest );
								  count++;
							  }
							
							mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
							if (mBluetoothAdapter == null) 
							{
								// Device does not support Bluetooth
								Toast.makeText(UltimateMain_BatterySaver_Activity.this, getResources().getString(R.string.Device_does_not_support_Bluetooth), Toast.LENGTH_SHORT).show();
							}else
							{
								// A tap while turning off asks to enable again; a tap while
								// turning on matches no branch and does nothing.
								if(mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON)
						        {
									 
									mBluetoothAdapter.disable();
							        imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh36);

						        }else if(mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF){
						        	 
						        	mBluetoothAdapter.enable();	
						        	imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh_36);

						        }else if(mBluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_OFF){
						        	 
						        	mBluetoothAdapter.enable();	
						        	imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh_36);

						        }
							}
							
 }
					});
					  imgbtngps.setOnClickListener(new OnClickListener()
					  {
					
					@Override
					public void onClick(View v)
 {
						 // Both branches open the location settings screen, differing only in
						 // request code, which onActivityResult does not read.
						 gps_enabled = service.isProviderEnabled( LocationManager.GPS_PROVIDER );
					     Log.e("setOnClickListener gps_enabled",gps_enabled+"");
 						if(!gps_enabled)
						 {
							  Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							  startActivityForResult(intent, 1);
						 }
						 else
						 {
							  
							  Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							  startActivityForResult(intent, 0);
							  
						 }
 
 }
					});
					  // Small screens write the System setting below API 17 and open the airplane
					  // mode settings screen from 17 on, as the wide-screen branch does.
					  imgbtnFlightmode.setOnClickListener(new OnClickListener()
					  {
					

						@Override
				  	    public void onClick(View view)
				  	    {
				  	        	 // From 17 on the setting is Global and the broadcast is the
				  	        	 // system's own, so only the settings screen can change it.
				  	        	 if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 )
				  	        	 {
				  	        		 startActivityForResult( new Intent( Settings.ACTION_AIRPLANE_MODE_SETTINGS ), 1 );
				  	        		 return;
				  	        	 }
				  	        	 // Below API 17 the handler writes the inverted airplane value and
				  	        	 // broadcasts the change itself. For example, when the flag is on,
				  	        	 // 0 is written, the "state" extra is false and the off icon is
				  	        	 // set.
				  	        	 flightmode_enable = (Settings.System.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1);
				  	        	 if(flightmode_enable)
				  	        	 {
				  	        	 
				  	        		 Settings.System.putInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, flightmode_enable ? 0 : 1);
				  	        		Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
				  	        		intent.putExtra("state", !flightmode_enable);
				  	        		sendBroadcast(intent);
				  	        		
				  	        		 imgbtnFlightmode.setBackgroundResource(R.drawable.flight36);
				  	        	 }else
				  	        	 {
				  	        		 
				  	        		 Settings.System.putInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, flightmode_enable ? 0 : 1);
				  	        		Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
				  	        		intent.putExtra("state", !flightmode_enable);
				  	        		sendBroadcast(intent);
				  	        		
				  	        		 imgbtnFlightmode.setBackgroundResource(R.drawable.flight_36);
				  	        	 }
				  	    }
					});
					
					  
					  imgbtnbrightness.setOnClickListener(new OnClickListener()
					  {
					
					  @Override
					  public void onClick(View v)
 {
					  
						  // Each tap advances the step: 1 to 0.1, 2 to 0.25, 3 to 0.5, 4 to 0.75,
						  // and 5 to 1.0, which resets the step to 0 so the next tap starts again
						  // at 0.1.
						  brighnessvalue=brighnessvalue+1;
						  
						  Log.e("brighnessvalue", ""+brighnessvalue);
						  float brightness = 0.1F;
						  if(brighnessvalue==1)
						  {
							  brightness = 0.1F;
							  
							  imgbtnbrightness.setBackgroundResource(R.drawable.brightness_1_36);
							  lp.screenBrightness = 0.1F;
						  }else if(brighnessvalue==2)
						  {
							  brightness = 0.25F;
							  lp.screenBrightness = 0.25F;
							  
							  imgbtnbrightness.setBackgroundResource(R.drawable.brightness_2_36);
						  }else if(brighnessvalue==3)
						  {
							  brightness = 0.5F;
							  lp.screenBrightness = 0.5F;
							  
							  imgbtnbrightness.setBackgroundResource(R.drawable.brightness_3_36);
						  }else if(brighnessvalue==4)
						  {
							  brightness = 0.75F;
							  lp.screenBrightness = 0.75F;
							  
							  imgbtnbrightness.setBackgroundResource(R.drawable.brightness_4_36);
						  }else if(brighnessvalue==5)
						  {
							  brighnessvalue=0;
							  brightness = 1.0F;
							  lp.screenBrightness = 1.0F;
							  
							  imgbtnbrightness.setBackgroundResource(R.drawable.brightness_5_36);
						  }
						  Log.e("brightness", ""+brightness);
						  
						  // The window override applies to this activity's window at once,
						  // whatever the system value.
						  window.setAttributes(lp);
					      
					      // The system value is the fraction times 255, truncated: 25, 63, 127,
					      // 191 and 255. Each of these is exactly a band limit in the reading code
					      // above, so a value written here reads back as the same step.
					      int  SysBackLightValue= (int) (brightness * 255);
					      Log.e("SysBackLightValue", ""+ SysBackLightValue);
					      // Writing the system brightness requires the WRITE_SETTINGS permission;
					      // without it, putInt throws.
					      Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, SysBackLightValue);
					  
				  }
	});
	  }else
	      
		  
	        {
	        	// Screens wider than 420px use the large icons; the state reading and toggling
	        	// match the narrow branch, except that each tap is gated by the interstitial
	        	// counter.
	        	window = getWindow();
			  	lp = window.getAttributes();
				
			  	
			  	try {
					  
					  curBrightnessValue = Settings.System.getInt( getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
					  Log.e( "curBrightnessValue", "" + curBrightnessValue );

				  } catch ( SettingNotFoundException e1 )
				  {
					  e1.printStackTrace();
					  Log.e( "SettingNotFoundException", "" + e1.toString() );

					  curBrightnessValue = 0;
					  Toast.makeText( UltimateMain_BatterySaver_Activity.this, getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT ).show();
				  }

				  if ( curBrightnessValue != 0 )
				  {
					  if ( curBrightnessValue <= 25 )
					  {
						  brighnessvalue = 1;
						  imgbtnbrightness.setBackgroundResource( R.drawable.brightness_1_ );
					  } else if ( curBrightnessValue <= 63 )
					  {
						  brighnessvalue = 2;
						  imgbtnbrightness.setBackgroundResource( R.drawable.brightness_2_ );
					  } else if ( curBrightnessValue <= 127 )
					  {
						  brighnessvalue = 3;
						  imgbtnbrightness.setBackgroundResource( R.drawable.brightness_3_ );
					  } else if ( curBrightnessValue <= 191 )
					  {
						  brighnessvalue = 4;
						  imgbtnbrightness.setBackgroundResource( R.drawable.brightness_4_ );
					  } else if ( curBrightnessValue <= 255 )
					  {
						  brighnessvalue = 0;
						  imgbtnbrightness.setBackgroundResource( R.drawable.brightness_5_ );
					  }
				  }
				  
				  
				  mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
					if (mBluetoothAdapter == null) 
					{
						// Device does not support Bluetooth
						Toast.makeText(UltimateMain_BatterySaver_Activity.this, "Device does not support Bluetooth", Toast.LENGTH_SHORT).show();
					}else
					{
						if(mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON)
				        {
							imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh_);
				        }else if(mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF){
				        	imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh); 
				        }
					}
					
				  wifiManager = (WifiManager) getSystemService( Context.WIFI_SERVICE );
			        if ( wifiManager.isWifiEnabled() )
			        {
			            imgbtnwifi.setBackgroundResource(R.drawable.wifi_);
			        } else
			        {
			            
			            imgbtnwifi.setBackgroundResource(R.drawable.wifi);
			        }
			        
			        service = ( LocationManager ) getSystemService( Context.LOCATION_SERVICE );
					gps_enabled = service.isProviderEnabled( LocationManager.GPS_PROVIDER );
					Log.e("gps_enabled",gps_enabled+"");
					
					
					 if (gps_enabled == true )
					   	{
					   		imgbtngps.setBackgroundResource(R.drawable.gps_);
					   		
					   	}else
					    {
							
					    	imgbtngps.setBackgroundResource(R.drawable.gps);
			    		
					    }
					  
					  	  try
					  	    {
					  	     flightmode_enable = (Settings.System.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1);
					  	     if(flightmode_enable)
					  	     {
					  	    	 
					  	    	imgbtnFlightmode.setBackgroundResource(R.drawable.flight_);
					  	     }else
					  	     {
					  	    	imgbtnFlightmode.setBackgroundResource(R.drawable.flight); 
					  	     }
					  	     
					  	    	
					  	     Log.e("flightmode_enable",""+flightmode_enable);
					  	    }catch ( Exception e1 )
					  	    {
					  	    	Toast.makeText(  UltimateMain_BatterySaver_Activity.this, getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT ).show();
		                
					  	    }
					  	    
					  	    
					  	  imgbtnwifi.setOnClickListener(new OnClickListener()
					  	  {
							
							@Override
							public void onClick(View v)
 {
								
								 // On wide screens every toggle shares the same count, so taps on
								 // different buttons also alternate between showing and reloading
								 // the ad.
								 if ( count % 2 == 0 )
								  {
									  interstitial.show();
									  count++;
								  } else
								  {
									  interstitial.loadAd( adRequest );
									  count++;
								  }
								
								if ( wifiManager.isWifiEnabled() )
						        {
						            
						            wifiManager.setWifiEnabled(false);
						            imgbtnwifi.setBackgroundResource(R.drawable.wifi);

						        } else
						        {
						            
						            wifiManager.setWifiEnabled(true);
						            imgbtnwifi.setBackgroundResource(R.drawable.wifi_);

						        }
								
 }
						});
						  
					  	  imgbtnbluetooth.setOnClickListener(new OnClickListener()
					  	  {
							
							@Override
							public void onClick(View v)
 {
								
								 if ( count % 2 == 0 )
								  {
									  interstitial.show();
									  count++;
								  } else
								  {
									  interstitial.loadAd( adRequest );
									  count++;
								  }
								
								mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
								if (mBluetoothAdapter == null) 
							{
								// Device does not support Bluetooth
									Toast.makeText( UltimateMain_BatterySaver_Activity.this, getResources().getString(R.string.Device_does_not_support_Bluetooth), Toast.LENGTH_SHORT ).show();
								}else
						        {
									Log.e("mBluetoothAdapter.getState()", mBluetoothAdapter.getState()+"");
									if(mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON)
							        {
										// bluetooth is on--------------- so we have to turn off bluetooth 
										mBluetoothAdapter.disable();
								        imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh);

							        }else if(mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF){
							        	// bluetooth is off--------------- so we have to turn on bluetooth
							        	mBluetoothAdapter.enable();	
							        	imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh_);

							        }else if(mBluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_OFF){
							        	 
							        	mBluetoothAdapter.enable();	
							        	imgbtnbluetooth.setBackgroundResource(R.drawable.bluetooh_);

							        }
						        }
								
 }
						});
						  imgbtngps.setOnClickListener(new OnClickListener()
						  {
						
						@Override
						public void onClick(View v)
 {
							
							 if ( count % 2 == 0 )
							  {
								
								  interstitial.show();
								  count++;
							  } else
							  {
								  interstitial.loadAd( adRequest );
								  count++;
							  }
							
							
							 gps_enabled = service.isProviderEnabled( LocationManager.GPS_PROVIDER );
						     Log.e("setOnClickListener gps_enabled",gps_enabled+"");
	 						if(!gps_enabled)
							 {
								  Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
								  startActivityForResult(intent, 1);
							 }
							 else
							 {
								  
								  Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
								  startActivityForResult(intent, 0);
								  
							 }
	 
 }
						});
						  imgbtnFlightmode.setOnClickListener(new OnClickListener()
						  {
						
						@Override
						  public void onClick(View view)
						  {
							
							if ( count % 2 == 0 )
							{
								interstitial.show();
								count++;
							} else
							{
								interstitial.loadAd( adRequest );
								count++;
							}
							
						     // From API 17 airplane mode is read from the Global table; earlier
						     // versions use the System table.
						     if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 )
						      {
						          flightmode_enable = (Settings.System.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1);

						          
						      } else
						      {
						          // for android 4.2 and above
						          flightmode_enable = (Settings.Global.getInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1);
						      }

						      if ( flightmode_enable )
						      {
						          // Below API 17 the value is flipped in place and announced by
						          // broadcast; from 17 on the user is sent to the airplane mode
						          // settings screen.
						          if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 )
						          {

						              Settings.System.putInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, flightmode_enable ? 0 : 1);
									// This branch sets the image resource, while the initial state
									// above sets the background.
									imgbtnFlightmode.setImageResource(R.drawable.flight36);
									Log.e("true state flightmode_enable", "" + flightmode_enable);
						              Intent intent = new Intent( Intent.ACTION_AIRPLANE_MODE_CHANGED );
						              intent.putExtra( "state", !flightmode_enable );
						              sendBroadcast( intent );
						          } else
						          {

						              Intent intent = new Intent( Settings.ACTION_AIRPLANE_MODE_SETTINGS );
						              startActivityForResult( intent, 1 );
						          }

						      } else
						      {



						          if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 )
						          {

						              Settings.System.putInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, flightmode_enable ? 0 : 1);
								imgbtnFlightmode.setImageResource(R.drawable.flight_36);
								Log.e("false state flightmode_enable", ""+flightmode_enable );
						              	Intent intent = new Intent( Intent.ACTION_AIRPLANE_MODE_CHANGED );
						              	intent.putExtra( "state", !flightmode_enable );
						              	sendBroadcast( intent );
						          } else
						          {
						              // Falls back to the general settings screen if the airplane mode settings cannot be opened
						              try
						              {
						                  Intent intent = new Intent( Settings.ACTION_AIRPLANE_MODE_SETTINGS );
						                  startActivityForResult( intent, 1 );
						              } catch ( Exception e )
						              {
						                  try
						                  {
						                      Intent intent = new Intent( Settings.ACTION_SETTINGS );
						                      startActivityForResult( intent, 1 );
						                  } catch ( Exception e2 )
						                  {
						                  }
						              }
						          }

						      }
						  }
					});
					
					  
					  imgbtnbrightness.setOnClickListener(new OnClickListener()
					  {
					
					  @Override
					public void onClick(View v)
 {
					  
						if ( count % 2 == 0 )
					  {
						  interstitial.show();
						  count++;
					  } else
					  {
						  interstitial.loadAd( adRequest );
						  count++;
					  }
						  // Same five-step cycle and 0-to-255 mapping as the narrow-screen
						  // handler, using the large icons.
						  brighnessvalue=brighnessvalue+1;
						  
						  Log.e("brighnessvalue", ""+brighnessvalue);
						  float brightness = 0.1F;
						  if(brighnessvalue==1)
						  {
							  brightness = 0.1F;
							  
							  imgbtnbrightness.setBackgroundResource(R.drawable.brightness_1_);
							  lp.screenBrightness = 0.1F;
						  }else if(brighnessvalue==2)
						  {
							  brightness = 0.25F;
							  lp.screenBrightness = 0.25F;
							  
							  imgbtnbrightness.setBackgroundResource(R.drawable.brightness_2_);
						  }else if(brighnessvalue==3)
						  {
							  brightness = 0.5F;
							  lp.screenBrightness = 0.5F;
							  
							  imgbtnbrightness.setBackgroundResource(R.drawable.brightness_3_);
						  }else if(brighnessvalue==4)
						  {
							  brightness = 0.75F;
							  lp.screenBrightness = 0.75F;
							  
							  imgbtnbrightness.setBackgroundResource(R.drawable.brightness_4_);
						  }else if(brighnessvalue==5)
						  {
							  brighnessvalue=0;
							  brightness = 1.0F;
							  lp.screenBrightness = 1.0F;
							  
							  imgbtnbrightness.setBackgroundResource(R.drawable.brightness_5_);
						  }
						  Log.e("brightness", ""+brightness);
						  
						  window.setAttributes(lp);
					      
					      int  SysBackLightValue= (int) (brightness * 255);
					      Log.e("SysBackLightValue", ""+ SysBackLightValue);
					      
					      Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, SysBackLightValue);
					  
				  }
	});
	        }
  
  }
  
  /**
   * Cancels the notification posted under APP_ID; notificationMgr is assigned in onCreate.
   */
  public void removeServiceNotification() {

	    notificationMgr.cancel(APP_ID);

	}
  /**
   * Sets the fill width to the saved full width times level2 / scale2. Multiplying first keeps
   * precision: a width of 300 at level 45 and scale 100 gives 13500 / 100 = 135, where dividing
   * first would give 0. A scale of 0 must not reach this method.
   */
  private void baterrylevel(int level2, int scale2)
  {
	    Log.e("level",""+level2);
	  	Log.e("scale2",""+scale2);
	  	
	  	ViewGroup.LayoutParams params =llfillrect.getLayoutParams();
	  	
	  	Log.e("params width",""+paramswidhtvaleu);
	
	  	// Scales the fill width to the battery level
	  	params.width=paramswidhtvaleu*level2/scale2;
	  
	  	
	  	Log.e("params width",""+params.width);
	  	
	  	// Setting the params again triggers a new layout with the new width.
	  	llfillrect.setLayoutParams(params);
  }
  
  /**
   * Parsed device list, held by modeltesting between parsing and reading.
   */
  private Document doc;
 
  /**
   * Parses the raw device list into ConstantData.manufacturelist, then copies the first record
   * matching this phone's manufacturer and model, case-insensitively, into ConstantData. Each call
   * appends to the list again.
   */
  public void modeltesting()
  {
      
      try {
          // The device list is XML read from a raw resource; the stream is closed after parsing.
          InputStream is = getResources().openRawResource(
                  R.raw.android_devices);
          DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
          DocumentBuilder builder = factory.newDocumentBuilder();
          doc = builder.parse(is);
          // Normalising merges adjacent text nodes, so each data element's first child holds its
          // whole value.
          doc.getDocumentElement().normalize();
          is.close();
      }
      catch (Throwable e) {
          Log.e("Exception :", e.toString());
      }
      // Each Manufacturer element becomes one Manufacture with a list of models.
      NodeList manufacturerList = doc.getElementsByTagName("Manufacturer");
     
      for (int i = 0; i < manufacturerList.getLength(); i++) {

          //Get the Company name 
          Element manufacturer = (Element) manufacturerList.item(i);
          String companyname = manufacturer.getAttribute("comapny");
          Manufacture manufacture=new Manufacture();
          // The manufacturer name is compared with this phone's in the match loop.
          manufacture.setManufacturename(companyname);

          //Define Model 
          
          ArrayList<MakedataModel> modellist=new ArrayList<MakedataModel>();

          
          Log.e("Company :", ""+companyname);
          Log.e("Company :", "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
          //Searching Make AND Store them In Arraylist databases values
          NodeList modelList = manufacturer.getElementsByTagName("Model");
          for (int j = 0; j < modelList.getLength(); j++) {

              Element modelElement = (Element) modelList.item(j);
              String makename = modelElement.getAttribute("make");
              MakedataModel model=new MakedataModel();
              model.setMakename(makename);
              Log.e("model :", "======================================================");
              Log.e("model :", makename);
              
              //"batteryassistmAH","standbytime","talktime","internet","youtube","music","video"
              
              NodeList dataList = modelElement.getElementsByTagName("data");
              // One slot per data element, in document order; the match loop reads them by
              // position.
              String[] datavalues=new String[dataList.getLength()];
              
              Log.e("datavalues", ""+datavalues.length);
              for (int k = 0; k < dataList.getLength(); k++) {

                  //Similarly getting data values 
                  Element dataElement = (Element) dataList.item(k);
                  // The value is the element's first child text; an element with no child gives a
                  // null first child.
                  String dataText = dataElement.getFirstChild().getNodeValue();

                  //Here we are getting batteryassistmAH standbytime talktime internet youtube music video
                  Log.e("data :", dataText);
                  datavalues[k]=dataText;

              }
              // The data array is read back by position in the match loop.
              model.setDatavalues(datavalues);
              modellist.add(model);

          }
          manufacture.setModel(modellist);
          ConstantData.manufacturelist.add(manufacture);

      }
      //Database All Values are stored in manufacturelist
      Log.e("manufacturelist.size()",""+ConstantData.manufacturelist.size());
      
      String PhoneMANUFACTURER = Build.MANUFACTURER;
      Log.e("PhoneMANUFACTURER",""+PhoneMANUFACTURER);
      
      String PhoneModel = Build.MODEL;
      Log.e("PhoneModel",""+PhoneModel);
      
      
     // Compares against every manufacturer entry. break leaves only the model loop, so a later
     // manufacturer entry with the same name can still overwrite the values copied from an earlier
     // one.
     for(int i=0;i<ConstantData.manufacturelist.size();i++)
     {
    	 String manufacturename=ConstantData.manufacturelist.get(i).getManufacturename();
    	 Log.e("array manufacturename", manufacturename);
    	 if(PhoneMANUFACTURER.equalsIgnoreCase(manufacturename)==true)
    	 {
    		 for(int j=0;j<ConstantData.manufacturelist.get(i).getModel().size();j++)
    		 {
    			 String modelname=ConstantData.manufacturelist.get(i).getModel().get(j).getMakename();
    			 Log.e("array modelname", modelname);
    			
    			 if(modelname.equalsIgnoreCase(PhoneModel)==true)
    			 {
    				 ConstantData.display_data=ConstantData.manufacturelist.get(i).getModel().get(j).getDatavalues();
    				 Log.e("display_data", ""+ConstantData.display_data.length);
    				
    				 
    				 // Positions 0 to 3, 5 and 6 are copied and position 4 is not, so a matching
    				 // model needs at least seven data values.
    				 ConstantData.batterymAH=ConstantData.display_data[0];
    				 Log.e("batterymAH", ""+ConstantData.batterymAH);
    				 
    				 ConstantData.standbytime=ConstantData.display_data[1];
    				 Log.e("standbytime", ""+ConstantData.standbytime);
    				 
    				 ConstantData.talktime=ConstantData.display_data[2];
    				 Log.e("talktime", ""+ConstantData.talktime);
    				 
    				 ConstantData.internet=ConstantData.display_data[3];
    				 Log.e("internet", ""+ConstantData.internet);
    				 
    				 ConstantData.music=ConstantData.display_data[5];
    				 Log.e("music", ""+ConstantData.music);
    				 
    				 ConstantData.video=ConstantData.display_data[6];
    				 Log.e("video", ""+ConstantData.video);
    				 
    				 
    				 break;
    			 }
    		 }
    	 }
    	 
     }
      
      
  }


 

@Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {
     // The repeat count is read and discarded; the key always goes on to the default handling,
     // which leads to onBackPressed.
     if ((keyCode == KeyEvent.KEYCODE_BACK)) {
         event.getRepeatCount();
     }

     return super.onKeyDown(keyCode, event);
 }
  
  @Override
protected void onDestroy()
 {
  // Marks the screen as no longer running before teardown, the same as onBackPressed does.
  editor.putBoolean("startflag", true);
	  editor.commit();
	  
	  // Both calls only ask the runtime to collect; neither forces a collection.
	  System. gc();
	  Runtime. getRuntime(). gc();
	  
super.onDestroy();
  try
  {
      // Runs after super.onDestroy; any exception thrown while unbinding is logged and ignored.
      unbindDrawables(findViewById(R.id.llBatterymain));
  } catch (Exception e) 
  {
     Log.e("llBatterymain scren Error in onDestroy", e.toString());
  }

 }
/**
 * Walks the view tree depth-first, clearing each background drawable's callback, and empties each
 * group only after its children have been handled.
 */
private void unbindDrawables(View view)
 {
  
  //We check that the Background is not null
  if (view.getBackground() != null)
  {
   view.getBackground().setCallback(null);
  }

  //We check that we are not dealing with a single view
  if (view instanceof ViewGroup)
  {
   //We look for all the child views that we recursively pass through
   //the same unbindDrawables method
   for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
   {
    unbindDrawables(((ViewGroup) view).getChildAt(i));
   }

   //We remove all views that we have already browsed
   ((ViewGroup) view).removeAllViews();
  }
  

 }

 /**
  * super is not called, so back opens this dialog instead of closing the screen. Only QUIT and
  * More Apps call finish; RATE APP leaves the screen open.
  */
 @TargetApi(Build.VERSION_CODES.HONEYCOMB)
@Override
 public void onBackPressed() {

          // Network state is queried here, but no decision below depends on it.
          NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

          if (networkInfo != null && networkInfo.isAvailable()) {
               networkInfo.isConnected();
          }
	
	  // Saves "startflag" as true as soon as back is pressed, even if the user then stays on the
	  // screen.
	  editor.putBoolean("startflag", true);
	  editor.commit();
	  
     // The two-argument builder with a theme is available only from Honeycomb, so older versions
     // use the default theme.
     if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
      {
          builder = new AlertDialog.Builder(this);
      }else
      {
          builder= new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
      }
      builder.setTitle("Thanks :-)");
      builder.setMessage("Thank You For using Our Application");

      // The negative button opens the store page for this package; a missing handler is caught and
      // nothing happens.
      builder.setNegativeButton("RATE APP", new DialogInterface.OnClickListener() {
@Override
          public void onClick(DialogInterface dialog, int which) {

              Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
              // Uses the market scheme. Without an app that handles it, nothing opens.
              intent.setData(Uri.parse("market://details?id=com.mirevik.ultimatepower"));
              try
              {
                  startActivity(intent);
                  // The toast appears only once the store has opened.
                  Toast.makeText(UltimateMain_BatterySaver_Activity.this, "Thank you for your Rating", Toast.LENGTH_SHORT).show();
              } catch (ActivityNotFoundException e)
              {
              }

          }
      });

      // The positive button only closes the activity.
      builder.setPositiveButton("QUIT", new DialogInterface.OnClickListener() {
@Override
          public void onClick(DialogInterface dialog, int which) {
			finish();
          }
      });
      // The neutral button opens a store search and then closes the activity, whether or not the
      // store opened.
      builder.setNeutralButton("More Apps", new DialogInterface.OnClickListener() {
@Override
          public void onClick(DialogInterface dialog, int which) {

              Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
              intent.setData(Uri.parse("market://search?q=pub:ExamplePublisher"));

              // Without an app for the market scheme, nothing opens and the activity still closes.
              try
              {
                  startActivity(intent);
              } catch (ActivityNotFoundException e)
              {
              }
              finish();

          }
      });
      
      builder.show();
     
  }
 
}
