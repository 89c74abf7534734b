/*
 * Sets up process-wide state once when the app starts. It stores itself in a static field for
 * global access and switches off the MMU SDK's debug logging. It then initializes the SDK and
 * registers each screen activity with it, installs the crash handler, and attaches a flow-test
 * listener that logs the SDK's requests, responses, report URLs and config data.
 */
package com.valnorix.flydouzuowen.util;

import android.app.Application;

import com.alimama.mobile.sdk.config.ExchangeConstants;
import com.alimama.mobile.sdk.config.MMUSDKFactory;
import com.alimama.mobile.sdk.config.system.MMLog;
import com.alimama.mobile.sdk.lab.AlimmFlowTest;
import com.valnorix.flydousetting.SettingActivity;
import com.valnorix.flydouzuowen.ContentActivity;
import com.valnorix.flydouzuowen.FilterActivity;
import com.valnorix.flydouzuowen.InfoActivity;
import com.valnorix.flydouzuowen.MainActivity;
import com.valnorix.flydouzuowen.NewContentActivity;
import com.valnorix.flydouzuowen.OtherSearchActivity;
import com.valnorix.flydouzuowen.SearchActivity;
import com.valnorix.flydouzuowen.SearchContentActivity;
import com.valnorix.flydouzuowen.UnitActivity;
import com.valnorix.flydouzuowen.UnitZuowenActivity;
import com.valnorix.flydouzuowen.UnitZuowenListActivity;
import com.valnorix.flydouzuowen.WelcomeActivity;

import java.util.Arrays;

public class ZuowenApplication extends Application {

    private static ZuowenApplication sInstance;
    
    @Override
    public void onCreate() {
        super.onCreate();
        
        // Stored first, so code called from the init steps below can already reach getInstance().
        sInstance = this;
        
        MMLog.DEBUG = false;
        
        
    	MMUSDKFactory.getMMUSDK().init(this);
    	
    	// Each activity is registered one by one, so a new screen that the SDK should know about
    	// needs its own call here.
    	MMUSDKFactory.registerAcvitity(ContentActivity.class);
    	MMUSDKFactory.registerAcvitity(FilterActivity.class);
    	MMUSDKFactory.registerAcvitity(NewContentActivity.class);
    	MMUSDKFactory.registerAcvitity(InfoActivity.class);
    	MMUSDKFactory.registerAcvitity(MainActivity.class);
    	MMUSDKFactory.registerAcvitity(SettingActivity.class);
    	MMUSDKFactory.registerAcvitity(OtherSearchActivity.class);
    	MMUSDKFactory.registerAcvitity(WelcomeActivity.class);
    	MMUSDKFactory.registerAcvitity(SearchActivity.class);
    	MMUSDKFactory.registerAcvitity(SearchContentActivity.class);
    	MMUSDKFactory.registerAcvitity(UnitActivity.class);
    	MMUSDKFactory.registerAcvitity(UnitZuowenActivity.class);
    	MMUSDKFactory.registerAcvitity(UnitZuowenListActivity.class);
      
        // Installed only after the SDK setup above, so an exception thrown during those earlier
        // calls is not routed to this handler.
        CrashHandler.getInstance().init(this);
        
        // Each callback only logs its argument with a "####" prefix and has no other effect.
        ExchangeConstants.alimmFlowTest = new AlimmFlowTest() {
            
            @Override
            public void onResponseDataReady(Object response) {
                MMLog.i("#### " + response);
            }
            
            @Override
            public void onRequestDataReady(Object request) {
                MMLog.i("#### " + request);
            }
            
            @Override
            public void onReportDataReady(String[] urls) {
                // Arrays.toString prints the URLs themselves, where plain concatenation would
                // print only the array's type and hash; a null array prints "null".
                MMLog.i("#### " + Arrays.toString(urls));
            }
            
            @Override
            public void onConfigDataReady(Object configData) {
                MMLog.i("#### " + configData);
            }
        };
    }

    /**
     * Returns null if called before onCreate has run, and the same instance after that.
     */
    public static ZuowenApplication getInstance() {
        return sInstance;
    }
}
