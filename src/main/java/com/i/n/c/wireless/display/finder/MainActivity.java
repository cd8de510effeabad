/*
 * Starts the Cordova web app, first checking that the installed package name equals the one
 * assembled from the seven fields and deliberately crashing if it differs. When the launch intent
 * sets cdvStartInBackground, it moves the task to the background, then loads the Cordova launch
 * URL.
 */
package com.i.n.c.wireless.display.finder;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity {
	/**
	 * The seven parts join in onCreate to the expected package name, so changing any part changes
	 * which installs will crash.
	 */
	String packagePart1 = "com.";
	String packagePart2 = "i.";
	String packagePart3 = "n.";
	String packagePart4 = "c.";
	String packagePart5 = "wireless.";
	String packagePart6 = "display";
	String packagePart7 = ".finder";
	
    @Override
	
    public void onCreate(Bundle savedInstanceState)
	
    {
    		
        super.onCreate(savedInstanceState);

		// Crash on purpose when running under a different package name
		if ((this.getPackageName().compareTo(packagePart1 + packagePart2 + packagePart3 + packagePart4 + packagePart5 + packagePart6 + packagePart7)) != 0) {
			String joho = null;
			// Dereferencing the null string throws NullPointerException, which stops onCreate
			// before the page loads.
			joho.getBytes();
		}
		
		Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so the start-in-background
        // check is skipped.
        if (extras !=null)
		{
			// This defaults to false, so only an explicit true moves the task to the background,
			// and the page still loads either way.
			boolean startInBackground = extras.getBoolean("cdvStartInBackground", false);
			if (startInBackground) {
                // move the application to background
                moveTaskToBack(true);
			}
		}
        loadUrl(launchUrl);
    }
}
